/*
 * Works out which named fields of a ChallengeParams fail their Constraint checks, adding each
 * failing name to a FieldSet. buildChallengeFields is the entry point. It first checks
 * challengeCompletionInd. For "N" it picks a UI kind from the two-digit deviceChannel and adds
 * kind-specific names on top of the common set from buildBaseFields. For any other present
 * indicator it returns the common set alone. Along the way both methods update the static cursor
 * and counter shared by every call, mostly by adding a constant to one and storing the sum modulo
 * 128 in the other. The parity of those sums sets FieldSet.required and, for "02" and "05", picks
 * the UI kind.
 */
package app.http;

public final class MessageFieldBuilder {
    // Mixing state updated alongside the checks; its parity selects some branches.
    private static int cursor;
    /**
     * Starts at 1 while cursor starts at 0, and the updates only add constants to non-negative
     * values, so both stay in 0..127.
     */
    private static int counter = 1;

    /**
     * Builds the names shared by every UI kind on a fresh FieldSet. The six checks run in order
     * and independently, so one call can add several names.
     */
    private static FieldSet buildBaseFields(ChallengeParams challengeParams) {
        FieldSet fields = new FieldSet();
        if (!Constraint.hasText(challengeParams.threeDsServerTransId)) {
            int state = cursor;
            int masked = state & 27;
            int merged = state | 27;
            // masked + merged equals state + 27, so required becomes true only when cursor is odd;
            // cursor 0 gives step 27, which is odd, so required is false.
            int step = (masked & merged) + (merged | masked);
            counter = step % 128;
            if (step % 2 == 0) {
                fields.required = true;
            } else {
                fields.required = false;
            }
            fields.addField("ThreeDSServerTransID");
            int latest = cursor;
            counter = ((latest & 90) + (latest | 90) - 1) % 128;
        }
        if (!Constraint.hasText(challengeParams.acsCounterAtoS)) {
            int state = cursor;
            int masked = state & 3;
            int merged = state ^ 3 | masked;
            counter = ((masked ^ merged) + ((merged & masked) << 1)) % 128;
            fields.required = false;
            fields.addField("AcsCounterAtoS");
            // This replaces the counter value set above, so only cursor + 71 survives.
            counter = (cursor + 71) % 128;
        }
        if (!Constraint.hasText(challengeParams.acsTransId)) {
            int state = counter;
            cursor = ((state ^ 41) + ((state & 41) << 1)) % 128;
            fields.required = false;
            fields.addField("AcsTransID");
            int latest = cursor;
            int masked = latest & 29;
            int merged = -(-(latest ^ 29 | masked));
            counter = (((masked | merged) << 1) - (merged ^ masked)) % 128;
        }
        if (!Constraint.hasText(challengeParams.challengeCompletionInd)) {
            cursor = (counter + 33) % 128;
            fields.required = false;
            fields.addField("ChallengeCompletionInd");
            int state = counter;
            int masked = state & 69;
            int merged = -(-(state | 69));
            cursor = ((masked ^ merged) + ((merged & masked) << 1)) % 128;
        } else if (challengeParams.challengeCompletionInd.equals("Y")) {
            int shifted = cursor + 122;
            // ~shifted + 2 * shifted is shifted - 1, so counter becomes (cursor + 121) % 128.
            counter = (~shifted + (shifted << 1)) % 128;
            // The value checked is transStatus, and the name added is TransStatus.
            if (!Constraint.hasLength(challengeParams.transStatus, 1)) {
                int state = counter;
                int masked = state & 113;
                // This sum is state + 113, and an odd result marks the set required, the reverse
                // of the parity rule used for the server ID.
                int step = masked + (state ^ 113 | masked);
                cursor = step % 128;
                if (step % 2 != 0) {
                    fields.required = true;
                } else {
                    fields.required = false;
                }
                fields.addField("TransStatus");
                int latest = counter;
                int overlap = latest & 109;
                cursor = (((latest | 109) & ~overlap) + (overlap << 1)) % 128;
            }
        }
        if (!Constraint.hasText(challengeParams.messageVersion)) {
            int state = cursor;
            int doubled = (state ^ 105 | state & 105) << 1;
            int negated = -(~state & 105 | state & ~105);
            // doubled + negated reduces to state + 105; cursor 23 gives 128, which leaves counter
            // at 0 and marks required true.
            int step = ((doubled | negated) << 1) - (negated ^ doubled);
            counter = step % 128;
            if (step % 2 == 0) {
                fields.required = true;
            } else {
                fields.required = false;
            }
            fields.addField("MessageVersion");
        }
        if (!Constraint.hasText(challengeParams.sdkTransId)) {
            int state = cursor;
            counter = ((state ^ 111) + ((state & 111) << 1)) % 128;
            fields.required = false;
            fields.addField("SdkTransID");
            int latest = counter;
            cursor = ((latest & 6) + (latest | 6) - 1) % 128;
        }
        // Runs once per call, whatever names were added, leaving counter at (cursor + 17) % 128.
        int state = cursor;
        counter = ((state ^ 17) + ((state & 17) << 1)) % 128;
        return fields;
    }

    /**
     * The result depends first on challengeCompletionInd and then, for "N", on deviceChannel. Only
     * the two early returns hand back the local fields set. Every later path returns a set from
     * buildBaseFields with UI-specific names added, so names placed in fields are not carried
     * over.
     */
    static FieldSet buildChallengeFields(ChallengeParams challengeParams) {
        String deviceChannel = challengeParams.deviceChannel;
        FieldSet fields = new FieldSet();
        if (!Constraint.hasText(challengeParams.challengeCompletionInd)) {
            int state = cursor;
            int masked = state & 111;
            int step = ((state | 111) & ~masked) - ~-(-(masked << 1)) - 1;
            counter = step % 128;
            int parity = step % 2;
            fields.required = false;
            fields.addField("ChallengeCompletionInd");
        }
        // If fields does not report complete after the indicator check, it is returned as it is,
        // without the base checks.
        if (!fields.isComplete()) {
            int state = counter;
            int masked = state & 43;
            int merged = state ^ 43 | masked;
            int step = (masked ^ merged) + ((merged & masked) << 1);
            cursor = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return fields;
        } else {
            int state = counter;
            int masked = state & 9;
            cursor = (masked + (state ^ 9 | masked)) % 128;
            // The match ignores case, so "n" also takes this path; any other present value goes to
            // the final else and gets the base fields alone.
            if (challengeParams.challengeCompletionInd.equalsIgnoreCase("N")) {
                counter = (cursor + 111) % 128;
                // Here only required changes. No name is added for the channel itself, and
                // AcsUiType is added below if fields then reports incomplete.
                if (!Constraint.hasLength(deviceChannel, 2)) {
                    int value = counter;
                    int sum = (value & 103) + (value | 103);
                    cursor = sum % 128;
                    int parity = sum % 2;
                    fields.required = false;
                }
                if (!fields.isComplete()) {
                    fields.addField("AcsUiType");
                    cursor = (counter + 41) % 128;
                    return fields;
                }
                int current = counter;
                // -2 - ~x equals x - 1, so cursor becomes (counter + 97) % 128.
                cursor = (-2 - ~((current & 98) + (current | 98))) % 128;
                int uiKind;
                // The case labels are the String.hashCode values of the two-digit codes: "01" is
                // 48 * 31 + 49 = 1537, up to "05" at 1541. The equals calls turn away other
                // strings with the same hash, and those fall to -1 like unknown codes. "03" always
                // yields 2.
                switch (deviceChannel.hashCode()) {
                    case 1537:
                        if (deviceChannel.equals("01")) {
                            int before = cursor;
                            counter = (before + 25) % 128;
                            counter = (((before | 109) << 1) - (before ^ 109)) % 128;
                            uiKind = 1;
                            break;
                        }
                        uiKind = -1;
                        break;
                    case 1538: {
                        if (!deviceChannel.equals("02")) {
                            uiKind = -1;
                            break;
                        }
                        // For "02" the kind depends on parity: an even cursor + 99 gives 2 and an
                        // odd one gives 4. Both kinds check the same three fields.
                        int step = cursor + 99;
                        counter = step % 128;
                        if (step % 2 == 0) {
                            uiKind = 2;
                            break;
                        }
                        uiKind = 4;
                        break;
                    }
                    case 1539:
                        if (!deviceChannel.equals("03")) {
                            uiKind = -1;
                            break;
                        }
                        cursor = (counter + 31) % 128;
                        uiKind = 2;
                        break;
                    case 1540:
                        if (deviceChannel.equals("04")) {
                            int latest = counter;
                            cursor = ((latest ^ 29) - ~-(-((latest & 29) << 1)) - 1) % 128;
                            uiKind = 3;
                            break;
                        }
                        uiKind = -1;
                        break;
                    case 1541: {
                        if (!deviceChannel.equals("05")) {
                            uiKind = -1;
                            break;
                        }
                        int value = counter;
                        // This is value + 117; counter 10 gives 127, which is odd, so "05" maps to
                        // kind 1, while counter 11 gives 128 and kind 0.
                        int step = ((value | 118) << 1) - (value ^ 118) - 1;
                        cursor = step % 128;
                        if (step % 2 != 0) {
                            uiKind = 1;
                            break;
                        }
                        uiKind = 0;
                        break;
                    }
                    default:
                        uiKind = -1;
                        break;
                }
                // Kind 0 is reached only from "05" and adds AcsHTML to the base set.
                if (uiKind == 0) {
                    FieldSet fields2 = buildBaseFields(challengeParams);
                    if (!Constraint.hasText(challengeParams.acsHtml)) {
                        int snapshot = counter;
                        int low = snapshot & 61;
                        int high = snapshot ^ 61 | low;
                        cursor = ((low & high) + (high | low)) % 128;
                        fields2.required = false;
                        fields2.addField("AcsHTML");
                        int latest = cursor;
                        counter = ((latest & 41) - ~-(-(latest | 41)) - 1) % 128;
                    }
                    int snapshot = cursor;
                    int step = ((snapshot | 61) << 1) - (~snapshot & 61 | snapshot & ~61);
                    counter = step % 128;
                    if (step % 2 == 0) {
                        int trap = 61 / 0;
                    }
                    return fields2;
                } else if (uiKind == 1) {
                    FieldSet fields3 = buildBaseFields(challengeParams);
                    if (!Constraint.isNotEmpty(challengeParams.submitAuthenticationLabel)) {
                        int snapshot = cursor;
                        int step = ((snapshot ^ 41 | snapshot & 41) << 1) - ~-(~snapshot & 41 | snapshot & ~41) - 1;
                        counter = step % 128;
                        if (step % 2 == 0) {
                            fields3.required = true;
                        } else {
                            fields3.required = false;
                        }
                        fields3.addField("SubmitAuthenticationLabel");
                    }
                    if (!Constraint.isNotEmpty(challengeParams.challengeInfoText)) {
                        int snapshot = cursor;
                        int step = (snapshot & 117) - ~(snapshot | 117) - 1;
                        counter = step % 128;
                        int parity = step % 2;
                        fields3.required = false;
                        fields3.addField("ChallengeInfoText");
                    }
                    int step = cursor + 121;
                    counter = step % 128;
                    if (step % 2 == 0) {
                        int trap = 23 / 0;
                    }
                    return fields3;
                } else if (uiKind == 2) {
                    FieldSet fields4 = buildBaseFields(challengeParams);
                    if (!Constraint.isNotEmpty(challengeParams.challengeInfoText)) {
                        int snapshot = cursor;
                        int low = snapshot & 113;
                        int high = -(-(snapshot ^ 113 | low));
                        int step = (low ^ high) + ((high & low) << 1);
                        counter = step % 128;
                        int parity = step % 2;
                        fields4.required = false;
                        fields4.addField("ChallengeInfoText");
                        int latest = cursor;
                        counter = ((latest ^ 64) + ((latest & 64) << 1) - 1) % 128;
                    }
                    if (!Constraint.isNotEmpty(challengeParams.submitAuthenticationLabel)) {
                        counter = (cursor + 5) % 128;
                        fields4.required = false;
                        fields4.addField("SubmitAuthenticationLabel");
                        int snapshot = cursor;
                        int low = snapshot & 25;
                        int high = -(-(snapshot ^ 25 | low));
                        counter = ((low & high) + (high | low)) % 128;
                    }
                    // A size of zero or less adds the name; a non-empty list passes without its
                    // entries being examined.
                    if (challengeParams.challengeSelectInfo.size() <= 0) {
                        int snapshot = counter;
                        cursor = ((snapshot & 91) + (snapshot | 91)) % 128;
                        fields4.required = false;
                        fields4.addField("ChallengeSelectInfo");
                    }
                    return fields4;
                } else if (uiKind == 3) {
                    FieldSet fields5 = buildBaseFields(challengeParams);
                    if (!Constraint.isNotEmpty(challengeParams.challengeInfoText)) {
                        int snapshot = counter;
                        int step = -2 - (-1 ^ ((snapshot & 66) + (snapshot | 66)));
                        cursor = step % 128;
                        if (step % 2 != 0) {
                            fields5.required = true;
                        } else {
                            fields5.required = false;
                        }
                        fields5.addField("ChallengeInfoText");
                    }
                    if (!Constraint.hasText(challengeParams.oobContinueLabel)) {
                        int snapshot = counter;
                        int low = snapshot & 63;
                        int high = snapshot | 63;
                        int step = (low ^ high) + ((high & low) << 1);
                        cursor = step % 128;
                        int parity = step % 2;
                        fields5.required = false;
                        fields5.addField("OobContinueLabel");
                        cursor = (counter + 103) % 128;
                    }
                    return fields5;
                } else if (uiKind != 4) {
                    FieldSet fields6 = buildBaseFields(challengeParams);
                    int snapshot = cursor;
                    int low = snapshot & 83;
                    int step = low - ~(snapshot ^ 83 | low) - 1;
                    counter = step % 128;
                    if (step % 2 == 0) {
                        throw null;
                    }
                    return fields6;
                } else {
                    FieldSet fields7 = buildBaseFields(challengeParams);
                    if (!Constraint.isNotEmpty(challengeParams.challengeInfoText)) {
                        int step = counter + 39;
                        cursor = step % 128;
                        if (step % 2 != 0) {
                            fields7.required = true;
                        } else {
                            fields7.required = false;
                        }
                        fields7.addField("ChallengeInfoText");
                        int snapshot = counter;
                        cursor = ((snapshot & 31) + (snapshot | 31)) % 128;
                    }
                    if (!Constraint.isNotEmpty(challengeParams.submitAuthenticationLabel)) {
                        int snapshot = counter;
                        cursor = (((snapshot ^ 85 | snapshot & 85) << 1) - ~-(~snapshot & 85 | snapshot & ~85) - 1) % 128;
                        fields7.required = false;
                        fields7.addField("SubmitAuthenticationLabel");
                        int latest = cursor;
                        counter = (((latest ^ 5 | latest & 5) << 1) - (~latest & 5 | latest & ~5)) % 128;
                    }
                    if (challengeParams.challengeSelectInfo.size() <= 0) {
                        int snapshot = counter;
                        int high = snapshot | 23;
                        int doubled = high << 1;
                        int negated = -(~(snapshot & 23) & high);
                        cursor = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
                        fields7.required = false;
                        fields7.addField("ChallengeSelectInfo");
                        int latest = counter;
                        int doubledLatest = (latest ^ 103 | latest & 103) << 1;
                        int negatedLatest = -(~latest & 103 | latest & ~103);
                        cursor = ((doubledLatest & negatedLatest) + (negatedLatest | doubledLatest)) % 128;
                    }
                    int snapshot = counter;
                    cursor = ((snapshot & 27) + (snapshot | 27)) % 128;
                    return fields7;
                }
            } else {
                // The indicator is present but not "N", so only the base fields are checked and
                // deviceChannel is never read.
                FieldSet fields9 = buildBaseFields(challengeParams);
                int snapshot = counter;
                cursor = ((snapshot & 95) + (snapshot | 95)) % 128;
                return fields9;
            }
        }
    }
}
