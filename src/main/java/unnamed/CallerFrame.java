package unnamed;

/**
 * Exposes the frame that called this one, so callers can walk outward.
 */
public interface CallerFrame {
    /**
     * @return
     *    a caller frame.
     */
    CallerFrame getCallerFrame();
}
