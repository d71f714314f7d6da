package unnamed;

public final class LocalMode extends StorageMode {
  /**
   * Single shared instance, named "local", with the flag false.
   */
  public static final LocalMode INSTANCE = new LocalMode("local", false);

  public LocalMode(String name, boolean flag) {
    super(name, flag);
  }
}
