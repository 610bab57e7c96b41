/*
 * Binder interface of six int-returning card operations; each String[] parameter is a caller-sized
 * buffer the service fills across the process boundary.
 */
package com.elterix.walletservice;

import android.os.IInterface;
import android.os.RemoteException;

public interface ICardService extends IInterface {
    int cardSwitch(String aid) throws RemoteException;
    int getCplc(String[] files) throws RemoteException;
    int getDefaultCards(String[] aidList) throws RemoteException;
    int isDefaultCard(String aid) throws RemoteException;
    int notifyChange(String aid) throws RemoteException;
    int versionMaintain(String aid, String[] files) throws RemoteException;
}
