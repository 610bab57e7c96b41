/*
 * Contract shared by the proxy and the stub: every method returns an int. Methods that take a
 * String[] return their output through that array's elements rather than the return value.
 */
package com.elterix.walletservice;

import android.os.IInterface;
import android.os.RemoteException;

public interface IWalletServiceProvider extends IInterface {
   /**
    * The caller picks the array size; only that size is sent, and the service's entries come back
    * in the same slots.
    */
   int cardListQuery(String[] cardList) throws RemoteException;

   int cardSwitch(String cardInfo) throws RemoteException;

   int getSession(String inData, String[] outData) throws RemoteException;

   int appletManage(String inData, String[] outData) throws RemoteException;

   int cardPerso(String inData, String[] outData) throws RemoteException;

   int cardTopup(String inData, String[] outData) throws RemoteException;

   int cardQuery(String inData, String[] outData) throws RemoteException;

   int getCplc(String[] outData) throws RemoteException;

   int checkSupportStatus() throws RemoteException;

   int isInstanceExisted(String packageName) throws RemoteException;

   int transQuerySe(String inData, String[] outData) throws RemoteException;

   int setUid() throws RemoteException;
}
