// Stands in for Google Play services' SMS Retriever: SmsRetriever.getClient hands out this client (through the tests'
// Robolectric shadow); an SMS arrives by deliver(...) (a tester's SMS) or, once the app starts the retriever, from the
// setting device.sms, and is broadcast to the app as SMS_RETRIEVED_ACTION with its text and a SUCCESS status.
package stubs.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class StandInSms extends SmsRetrieverClient {
    private final Context context;

    public StandInSms(Context context) {
        super(context);
        this.context = context.getApplicationContext();
    }

    public StandInSms(Activity activity) {
        super(activity);
        this.context = activity.getApplicationContext();
    }

    @Override
    public Task<Void> startSmsRetriever() {
        String sms = DeviceSettings.get(DeviceSettings.SMS);
        if (sms != null) deliver(context, sms);
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> startSmsUserConsent(String senderPhoneNumber) {
        return Tasks.forException(new UnsupportedOperationException("SMS user consent"));
    }

    /** An SMS arrives for the app: Play services broadcasts it to the app's package. */
    public static void deliver(Context context, String sms) {
        Intent intent = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .setPackage(context.getPackageName())
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, sms)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        context.sendBroadcast(intent);
    }
}
