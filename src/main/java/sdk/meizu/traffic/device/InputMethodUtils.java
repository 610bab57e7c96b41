/*
 * Shows or hides the soft keyboard for a WebView through the system InputMethodManager.
 */
package sdk.meizu.traffic.device;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

public class InputMethodUtils
{
   public static void showSoftInput2( final Context context, final WebView webView )
   {
       // Posting runs the request on the view's UI thread after work already queued there, such as
       // pending focus changes, rather than immediately.
       webView.post( new Runnable() 
       {   
           @Override   
           public void run() 
           {   
               InputMethodManager mgr = (InputMethodManager) 
                       context.getSystemService( Context.INPUT_METHOD_SERVICE );
               mgr.showSoftInput( webView, InputMethodManager.SHOW_IMPLICIT );
           }   
       });   
   }
   
   public static boolean hideSoftInput( Context context, WebView webView )
   {
       InputMethodManager mgr = (InputMethodManager) 
               context.getSystemService( Context.INPUT_METHOD_SERVICE );

       // Hides only when an input method is active and the WebView has focus; otherwise returns
       // false without asking the manager.
       if ( mgr.isActive() && webView.hasFocus() ) 
       {
           return mgr.hideSoftInputFromWindow(
                   webView.getApplicationWindowToken(), 0 );
       }
       return false;
   }
}
