package unnamed;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.SendChannel;

/**
 * Only joins CoroutineScope and SendChannel and declares no members itself.
 */
public interface TripCoordinator extends CoroutineScope, SendChannel {}
