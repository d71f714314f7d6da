/*
 * Immutable value holder for one card's display state, made of four flags and three texts.
 * Equality, hashing and the text form cover all seven fields, so two states built from the same
 * values compare equal and hash alike.
 */
package unnamed;

public final class CardUiState {
    public final boolean highlight;
    public final boolean odometerWarn;
    public final String suspectLine;
    public final boolean energyDash;
    public final String affectedText;
    public final boolean confirmed;
    public final String pairTip;

    public CardUiState(boolean highlight, boolean odometerWarn, String suspectLine, boolean energyDash, String affectedText, boolean confirmed, String pairTip) {
        this.highlight = highlight;
        this.odometerWarn = odometerWarn;
        this.suspectLine = suspectLine;
        this.energyDash = energyDash;
        this.affectedText = affectedText;
        this.confirmed = confirmed;
        this.pairTip = pairTip;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance matches at once, and any object that is not a CardUiState, null
        // included, never matches.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CardUiState)) {
            return false;
        }
        CardUiState cardUiState = (CardUiState) obj;
        if (this.highlight != cardUiState.highlight) {
            return false;
        }
        if (this.odometerWarn != cardUiState.odometerWarn) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so each text
        // may be null on either side.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.suspectLine, cardUiState.suspectLine)) {
            return false;
        }
        if (this.energyDash != cardUiState.energyDash) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.affectedText, cardUiState.affectedText)) {
            return false;
        }
        if (this.confirmed != cardUiState.confirmed) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.pairTip, cardUiState.pairTip);
    }

    @Override
    public final int hashCode() {
        // Booleans hash as 1231 for true and 1237 for false and are folded in field order with the
        // multiply-by-31 chain; for highlight true and odometerWarn false this step gives (1231*31
        // + 1237)*31 = 1221338.
        int result = (((this.highlight ? 1231 : 1237) * 31) + (this.odometerWarn ? 1231 : 1237)) * 31;
        String suspectLine = this.suspectLine;
        // A null text adds 0, so two states whose texts are both null hash alike, as equals
        // requires.
        int result2 = (((result + (suspectLine == null ? 0 : suspectLine.hashCode())) * 31) + (this.energyDash ? 1231 : 1237)) * 31;
        String affectedText = this.affectedText;
        int result3 = (((result2 + (affectedText == null ? 0 : affectedText.hashCode())) * 31) + (this.confirmed ? 1231 : 1237)) * 31;
        String pairTip = this.pairTip;
        return result3 + (pairTip != null ? pairTip.hashCode() : 0);
    }

    @Override
    public final String toString() {
        boolean highlight = this.highlight;
        boolean odometerWarn = this.odometerWarn;
        String suspectLine = this.suspectLine;
        boolean energyDash = this.energyDash;
        String affectedText = this.affectedText;
        boolean confirmed = this.confirmed;
        String pairTip = this.pairTip;
        // The text form is labeled CardUi rather than with the class name, and a null text prints
        // as null.
        StringBuilder sb = new StringBuilder("CardUi(highlight=");
        sb.append(highlight);
        sb.append(", odometerWarn=");
        sb.append(odometerWarn);
        sb.append(", suspectLine=");
        sb.append(suspectLine);
        sb.append(", energyDash=");
        sb.append(energyDash);
        sb.append(", affectedText=");
        sb.append(affectedText);
        sb.append(", confirmed=");
        sb.append(confirmed);
        sb.append(", pairTip=");
        sb.append(pairTip);
        sb.append(")");
        return sb.toString();
    }
}
