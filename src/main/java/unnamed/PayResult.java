/*
 * Holds a payment result code and extra data, with equality, hash and text all built from both
 * fields.
 */
package unnamed;

public final class PayResult {
    public final byte resultCode;
    public final String extData;

    public PayResult(int code, String data) {
        // The code is narrowed to a byte, so codes outside -128..127 wrap: 200 is stored as -56
        // and 256 as 0.
        this.resultCode = (byte) code;
        this.extData = data;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PayResult)) {
            return false;
        }

        PayResult otherResult = (PayResult) other;
        if (this.resultCode != otherResult.resultCode) {
            return false;
        }

        return kotlin.jvm.internal.Intrinsics.areEqual(this.extData, otherResult.extData);
    }

    @Override
    public final int hashCode() {
        // Combines the fields as code hash times 31 plus data hash; for code 1 that is 31 plus the
        // data's hash.
        int result = Integer.hashCode(this.resultCode);
        result = result * 31 + this.extData.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "WXPayResult(result=" + this.resultCode + ", extData=" + this.extData + ")";
    }
}
