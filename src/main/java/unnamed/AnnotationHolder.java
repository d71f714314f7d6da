package unnamed;

/**
 * Exposes the annotations attached to the implementing element.
 */
public interface AnnotationHolder {
   SetLike getAnnotations();
}
