/*
 * Serves binder transactions for one of two remote interfaces, chosen by which constructor built
 * the stub. Variant 0 wraps a NetworkService and returns one of its two binder fields on request.
 * Variant 1 treats service as a NetworkFuture and exposes cancel, the cancelled flag, isDone and a
 * timed get over the binder. Each handled call checks the interface token, writes a no-exception
 * header and then the result, while unknown codes fall through to Binder's default handling.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import anet.channel.util.ALog;

import anetwork.channel.aidl.NetworkService;

import java.util.concurrent.TimeUnit;

public final class RemoteNetworkGetterStub extends Binder implements IInterface {
    // 0: remote network getter, 1: parcelable future
    public final int variant;
    /**
     * Either a NetworkService or a NetworkFuture, depending on variant. The no-argument
     * constructor leaves it null, and every variant 1 call then falls back to a default reply.
     */
    public Object service;

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Variant 0 handles only code 1 and the descriptor query; any other code goes to the
        // Binder superclass.
        if (variant == 0) {
            // 1598968902 is the binder interface descriptor query
            if (code == 1598968902) {
                reply.writeString("anetwork.channel.aidl.IRemoteNetworkGetter");
                return true;
            } else if (code == 1) {
                // enforceInterface throws SecurityException when the caller's token differs, so
                // nothing is written to the reply for a mismatched interface.
                data.enforceInterface("anetwork.channel.aidl.IRemoteNetworkGetter");
                int type = data.readInt();
                NetworkService svc = (NetworkService) service;
                RemoteNetworkBinder responseInstance;
                // An argument of 1 selects field b, and any other int, such as 0 or 2, selects
                // field c.
                if (type == 1) {
                    responseInstance = svc.b;
                } else {
                    responseInstance = svc.c;
                }
                reply.writeNoException();
                Object toWrite = responseInstance;
                if (responseInstance == null) {
                    toWrite = null;
                }
                // A null field is written as a null binder, so the caller receives no binder
                // rather than an exception.
                reply.writeStrongBinder((IBinder) toWrite);
                return true;
            } else {
                return super.onTransact(code, data, reply, flags);
            }
        }
        // Codes 1 to 4 map to cancel, the cancelled flag, isDone and get, and each of them
        // tolerates a null future.
        NetworkFuture future = (NetworkFuture) service;
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    if (code != 4) {
                        if (code != 1598968902) {
                            return super.onTransact(code, data, reply, flags);
                        }
                        reply.writeString("anetwork.channel.aidl.ParcelableFuture");
                        return true;
                    }
                    data.enforceInterface("anetwork.channel.aidl.ParcelableFuture");
                    // The timeout is read in milliseconds and passed straight to future.get.
                    long timeout = data.readLong();
                    NetResponse response;
                    if (future == null) {
                        response = new NetResponse();
                    } else {
                        try {
                            // Any failure, including a timeout or an interruption, yields an empty
                            // NetResponse instead of propagating; only a message equal to "NO
                            // SUPPORT", ignoring case, is logged.
                            response = (NetResponse) future.get(timeout, TimeUnit.MILLISECONDS);
                        } catch (Exception e) {
                            if ("NO SUPPORT".equalsIgnoreCase(e.getMessage())) {
                                ALog.e("anet.ParcelableFutureResponse", "[get]\u6709listener\u5c06\u4e0d\u652f\u6301future.get()\u65b9\u6cd5\uff0c\u5982\u6709\u9700\u8981\u8bf7listener\u4f20\u5165null", null, e, new Object[0]);
                            }
                            response = new NetResponse();
                        }
                    }
                    reply.writeNoException();
                    // A 1 is written as the non-null marker ahead of the parcelable body, the
                    // standard AIDL layout for a returned parcelable; flag 1 is
                    // PARCELABLE_WRITE_RETURN_VALUE.
                    reply.writeInt(1);
                    response.writeToParcel(reply, 1);
                    return true;
                } else {
                    data.enforceInterface("anetwork.channel.aidl.ParcelableFuture");
                    // With no future the reply reports done, so a caller polling isDone stops at
                    // once.
                    boolean done = true;
                    if (future != null) {
                        done = future.isDone();
                    }
                    reply.writeNoException();
                    reply.writeInt(done ? 1 : 0);
                    return true;
                }
            } else {
                data.enforceInterface("anetwork.channel.aidl.ParcelableFuture");
                boolean result2 = true;
                if (future != null) {
                    // This reads the future's cancelled field directly, and the reply is 1 when
                    // there is no future.
                    result2 = future.cancelled;
                }
                reply.writeNoException();
                reply.writeInt(result2 ? 1 : 0);
                return true;
            }
        } else {
            data.enforceInterface("anetwork.channel.aidl.ParcelableFuture");
            // Any nonzero int means mayInterruptIfRunning is true; for example, 0 gives false.
            boolean z = data.readInt() != 0;
            if (future != null) {
                future.cancel(z);
            }
            reply.writeNoException();
            // The reply is 1 whether or not cancel succeeded or a future existed.
            reply.writeInt(1);
            return true;
        }
    }

    public RemoteNetworkGetterStub(NetworkService networkService) {
        this.variant = 0;
        service = networkService;
        // Registers this stub under the getter descriptor, so queryLocalInterface in the same
        // process returns this object directly.
        attachInterface(this, "anetwork.channel.aidl.IRemoteNetworkGetter");
    }

    public RemoteNetworkGetterStub() {
        // Leaves service null and attaches no interface; until service is assigned, every variant
        // 1 call returns its default reply.
        this.variant = 1;
    }
}
