/*
 * Wraps the MSA device-identifier SDK. getDeviceIds starts it through MdidSdkHelper.InitSdk with
 * this object as listener. Later the SDK calls OnSupport, which reads OAID, VAID and AAID from the
 * supplier and hands them to the AppIdsUpdater. The supplier is kept so that shutDownMSA can shut
 * it down.
 */
package com.sylaro.adplus.logic;

import android.content.Context;
import android.util.Log;

import com.Stack;
import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;

public class MiitHelper implements IIdentifierListener {
    private AppIdsUpdater _listener;
    private IdSupplier mIdSupplier;

    public MiitHelper(AppIdsUpdater callback)
    {
        _listener = callback;
    }

    public void  getDeviceIds(Context cxt) {
        // InitSdk's return code is only logged; the IDs arrive later through OnSupport.
        int nres = CallFromReflect(cxt);
        Log.d("adp", "OAID getDeviceIds ErrorCode: " + nres) ;

    }


    private int CallFromReflect(Context cxt) {

        Log.d("adp", "OAID getDeviceIds CallFromReflect");


        return MdidSdkHelper.InitSdk(cxt, true, this) ;
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // With a null supplier the listener is never called and mIdSupplier stays unset.
        if(_supplier == null)
        {
            return ;
        }
        mIdSupplier = _supplier ;

        String oaid = Stack.getOAID(_supplier) ;
        String vaid = Stack.getVAID(_supplier) ;
        String aaid = Stack.getAAID(_supplier) ;

        if(_listener != null)
        {
            _listener.OnIdsAvalid(oaid, vaid, aaid);
        }
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(String oaid, String vaid, String aaid);
    }

    public void shutDownMSA()
    {
        // the supplier is only set once OnSupport delivered one
        if (mIdSupplier != null)
        {
            mIdSupplier.shutDown() ;
        }
    }
}
