package unnamed;

import android.os.IBinder;

public final class RemoteBinderProxy implements BinderService {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        // Returns whatever remote holds, which is null until it is assigned.
        return this.remote;
    }
}
