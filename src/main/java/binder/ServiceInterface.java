package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * An AIDL-style interface over an IBinder.
 */
public interface ServiceInterface extends IInterface {

    /** The local side; asInterface turns any binder into a ServiceInterface. */
    abstract class Stub extends Binder implements ServiceInterface {
        /**
         * queryLocalInterface looks the local object up by this exact string.
         */
        static final String DESCRIPTOR = "binder.ServiceInterface";

        public Stub() {
            // Attaching makes asInterface on this binder return the stub itself rather than a
            // proxy.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** null for null, the local interface if the binder has one, else a proxy holding the binder. */
        public static ServiceInterface asInterface(IBinder binder) {
            if (binder == null)
                return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ServiceInterface)
                return (ServiceInterface) local;
            // A binder without this descriptor, such as a plain Binder, is wrapped, and the
            // proxy's asBinder gives the same binder back.
            return new Proxy(binder);
        }

        static final class Proxy implements ServiceInterface {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
