/*
 * Defines a Binder IPC contract with five calls: getOaid and getVaid return strings, the
 * getOaidFor and getVaidFor variants take a package name, and isSupported returns a flag. The
 * nested len_up stub receives transactions by code and passes each one to the abstract methods,
 * while len_down is the client proxy that writes each call into a Parcel, sends it through the
 * wrapped IBinder and reads the reply. genInterface picks a same-process implementation when the
 * binder offers one, else wraps the binder in len_down. Both sides must agree on DESCRIPTOR and on
 * codes 1 to 5, and the proxies turn failures into null or false.
 */
package com.taldatec.mars24.base2.device.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Each method maps to one transaction code below, and the len_down proxy returns null for strings
 * or false for the flag when the remote call fails.
 */
public interface LenovoIDInterface extends IInterface {

    String getOaid();

    String getVaid();

    boolean isSupported();

    String getOaidFor(String pkgName);

    String getVaidFor(String pkgName);

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class len_up extends Binder implements LenovoIDInterface {
        /**
         * Interface token that every proxy call writes first and that onTransact checks with
         * enforceInterface; a mismatch makes enforceInterface throw a SecurityException instead of
         * dispatching.
         */
        private static final String DESCRIPTOR = "com.zui.deviceidservice.IDeviceidInterface";
        /**
         * These codes are the wire contract with the remote service; they start at 1, the value of
         * IBinder.FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_GET_OAID = 1;
        static final int TRANSACTION_GET_VAID = 2;
        static final int TRANSACTION_IS_SUPPORTED = 3;
        static final int TRANSACTION_GET_OAID_FOR = 4;
        static final int TRANSACTION_GET_VAID_FOR = 5;

        /**
         * Returns null for a null binder; if the binder hands back a local object registered under
         * DESCRIPTOR that implements this interface, it is used directly with no marshalling,
         * otherwise every call goes through a new len_down proxy.
         */
        public static LenovoIDInterface genInterface(android.os.IBinder binder) {
            if ((binder == null)) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof LenovoIDInterface))) {
                return ((LenovoIDInterface) iin);
            }
            return new len_down(binder);
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // INTERFACE_TRANSACTION is the framework's descriptor query; answering with
                // DESCRIPTOR tells the caller which interface this binder serves.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_GET_OAID: {
                    // The token is the first thing the proxy writes, so it must be checked before
                    // reading anything else.
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getOaid();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_GET_VAID: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getVaid();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_IS_SUPPORTED: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isSupported();
                    reply.writeNoException();
                    // Booleans travel as ints, 1 or 0; isSupported on the proxy side treats any
                    // nonzero value as true.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_GET_OAID_FOR: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    // The package name is the only argument, read right after the token, matching
                    // data.writeString in getOaidFor.
                    _arg0 = data.readString();
                    String _result = this.getOaidFor(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_GET_VAID_FOR: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    String _result = this.getVaidFor(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Every proxy call takes two pooled Parcels, sends them with flags 0 so transact blocks
         * until the reply arrives, and recycles both in finally.
         */
        public static class len_down implements LenovoIDInterface {
            private IBinder iBinder;

            public len_down(IBinder iBinder) {
                this.iBinder = iBinder;
            }

            public IBinder asBinder() {
                return iBinder;
            }

            @Override
            public String getOaid() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    iBinder.transact(TRANSACTION_GET_OAID, data, reply, 0);
                    // Rethrows any exception the service recorded in the reply header; that
                    // exception, like a RemoteException from transact, is caught below and the
                    // method returns null.
                    reply.readException();
                    return reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every path, including the return inside try, so neither Parcel may
                    // be touched after this block.
                    reply.recycle();
                    data.recycle();
                }
                return null;
            }

            @Override
            public String getVaid() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    iBinder.transact(TRANSACTION_GET_VAID, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return null;
            }

            @Override
            public boolean isSupported() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Starts false so a failed transaction or any caught Throwable reports the service
                // as unsupported.
                boolean isSupported = false;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    iBinder.transact(TRANSACTION_IS_SUPPORTED, data, reply, 0);
                    reply.readException();
                    isSupported = 0 != reply.readInt();
                } catch (Throwable e) {
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return isSupported;
            }

            @Override
            public String getOaidFor(String pkgName) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The argument follows the interface token, the order onTransact reads them
                    // in.
                    data.writeString(pkgName);
                    iBinder.transact(TRANSACTION_GET_OAID_FOR, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getVaidFor(String pkgName) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pkgName);
                    iBinder.transact(TRANSACTION_GET_VAID_FOR, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
