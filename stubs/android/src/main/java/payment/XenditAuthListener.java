// Stand-in for the card-payment SDK's authentication callback payment.XenditAuthListener (SDK not served here).
package payment;

import com.galnoren.Models.Authentication;
import com.galnoren.Models.GalnorenError;

public abstract class XenditAuthListener {
    public abstract void onSuccess(Authentication authentication);

    public abstract void onError(GalnorenError error);
}
