package unnamed;

public abstract class Defaults {
   /**
    * Assigned before the static block runs, because static initializers execute in textual order.
    */
   public static final CoroutineContext2 DEFAULT = CoroutineContext2.INSTANCE;

   static {
      // reading the value makes sure Platform is initialized first
      int version = Platform.VERSION;
   }
}
