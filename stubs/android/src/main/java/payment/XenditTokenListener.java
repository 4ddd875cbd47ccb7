// Stand-in for the card-payment SDK's token callback payment.XenditTokenListener (SDK not served here).
package payment;

import com.galnoren.Models.GalnorenError;
import com.galnoren.Models.Token;

public abstract class XenditTokenListener {
    public abstract void onSuccess(Token token);

    public abstract void onError(GalnorenError error);
}
