/*
 * Package-private fields, read only within app.http, hold one challenge message's values; each
 * starts null and nothing here fills or checks them.
 */
package app.http;

import java.util.List;

/**
 * The values of a challenge message that MessageFieldBuilder checks.
 */
public final class ChallengeParams {
    String threeDsServerTransId;
    String acsCounterAtoS;
    String acsTransId;
    String acsHtml;
    String challengeCompletionInd;
    String challengeInfoText;
    List<?> challengeSelectInfo;
    String deviceChannel;
    String messageVersion;
    String oobContinueLabel;
    String sdkTransId;
    String submitAuthenticationLabel;
    String transStatus;
    String transStatusReason;
}
