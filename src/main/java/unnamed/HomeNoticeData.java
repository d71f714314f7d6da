/*
 * Immutable value for one notice: its kind, texts, target, up to two fuel records, a message, a
 * dismiss behaviour, an optional number and where it came from. The constructor takes a bit mask
 * that resets chosen optional arguments to defaults and derives the source, which is not a
 * parameter. equals, hashCode and toString then compare, hash and print all eleven fields in
 * declaration order, so two notices built from the same arguments and mask are equal and hash
 * alike.
 */
package unnamed;

import com.calvomex.lorlalia.model.BRFuelRecord;
import com.calvomex.lorlalia.model.BRMessage;

public final class HomeNoticeData {
    public final HomeNoticeKind kind;
    public final String title;
    public final String desc;
    public final String actionLabel;
    public final HomeNoticeTarget target;
    public final BRFuelRecord record;
    public final BRFuelRecord pairRecord;
    public final BRMessage message;
    public final HomeNoticeDismiss dismiss;
    public final Integer suggestion;
    public final HomeNoticeSource source;

    /**
     * In mask, bit 0x100 resets dismiss to NONE; 0x20, 0x40, 0x80 and 0x200 reset record,
     * pairRecord, message and suggestion to null; 0x400 chooses the source. Bits below 0x20 have
     * no effect here.
     */
    public HomeNoticeData(HomeNoticeKind kind, String title, String desc, String actionLabel, HomeNoticeTarget target, BRFuelRecord record, BRFuelRecord pairRecord, BRMessage message, HomeNoticeDismiss dismiss, Integer suggestion, int mask) {
        super();
        // The passed dismiss is replaced even when it is non-null; for example mask 0x120 gives
        // dismiss NONE and record null whatever was passed for them.
        if((mask & 0x100) != 0) {
            dismiss = HomeNoticeDismiss.NONE;
        }

        HomeNoticeSource source = HomeNoticeSource.LOCAL;
        // Source is LOCAL only when bit 0x400 is set and SERVER otherwise, so mask 0 gives SERVER
        // and mask 0x400 gives LOCAL.
        if((mask & 0x400) == 0) {
            source = HomeNoticeSource.SERVER;
        }

        if((mask & 0x20) != 0) {
            record = null;
        }

        if((mask & 0x40) != 0) {
            pairRecord = null;
        }

        if((mask & 0x80) != 0) {
            message = null;
        }

        if((mask & 0x200) != 0) {
            suggestion = null;
        }

        this.kind = kind;
        this.title = title;
        this.desc = desc;
        this.actionLabel = actionLabel;
        this.target = target;
        this.record = record;
        this.pairRecord = pairRecord;
        this.message = message;
        this.dismiss = dismiss;
        this.suggestion = suggestion;
        this.source = source;
    }

    @Override
    public final boolean equals(Object object) {
        if(this == object) {
            return true;
        }

        if(!(object instanceof HomeNoticeData)) {
            return false;
        }

        // kind, target, dismiss and source are compared by reference with != rather than with
        // equals.
        if(this.kind != ((HomeNoticeData)object).kind) {
            return false;
        }

        // title and actionLabel are compared by calling equals on this object's value, so they are
        // treated as non-null; a null there throws NullPointerException, while desc, record,
        // pairRecord, message and suggestion go through null-tolerant areEqual.
        if(!this.title.equals(((HomeNoticeData)object).title)) {
            return false;
        }

        if(!kotlin.jvm.internal.Intrinsics.areEqual(this.desc, ((HomeNoticeData)object).desc)) {
            return false;
        }

        if(!this.actionLabel.equals(((HomeNoticeData)object).actionLabel)) {
            return false;
        }

        if(this.target != ((HomeNoticeData)object).target) {
            return false;
        }

        if(!kotlin.jvm.internal.Intrinsics.areEqual(this.record, ((HomeNoticeData)object).record)) {
            return false;
        }

        if(!kotlin.jvm.internal.Intrinsics.areEqual(this.pairRecord, ((HomeNoticeData)object).pairRecord)) {
            return false;
        }

        if(!kotlin.jvm.internal.Intrinsics.areEqual(this.message, ((HomeNoticeData)object).message)) {
            return false;
        }

        if(this.dismiss != ((HomeNoticeData)object).dismiss) {
            return false;
        }

        if(!kotlin.jvm.internal.Intrinsics.areEqual(this.suggestion, ((HomeNoticeData)object).suggestion)) {
            return false;
        }

        return this.source != ((HomeNoticeData)object).source ? false : true;
    }

    @Override
    public final int hashCode() {
        // Polynomial hash with multiplier 31 over the fields in equals order, adding 0 for a null
        // optional field; kind, title, actionLabel, target, dismiss and source are dereferenced,
        // so a null in any of them throws NullPointerException.
        int result = (this.kind.hashCode() * 0x1F + this.title.hashCode()) * 0x1F;
        result = ((result + (this.desc == null ? 0 : this.desc.hashCode())) * 0x1F + this.actionLabel.hashCode()) * 0x1F;
        result = (this.target.hashCode() + result) * 0x1F;
        result = (result + (this.record == null ? 0 : this.record.hashCode())) * 0x1F;
        result = (result + (this.pairRecord == null ? 0 : this.pairRecord.hashCode())) * 0x1F;
        result = (result + (this.message == null ? 0 : this.message.hashCode())) * 0x1F;
        result = (this.dismiss.hashCode() + result) * 0x1F;
        result = (result + (this.suggestion == null ? 0 : this.suggestion.hashCode())) * 0x1F;
        return this.source.hashCode() + result;
    }

    @Override
    public final String toString() {
        // The printed prefix is HomeNotice, not the Java class name, and null fields print as
        // null.
        StringBuilder builder = new StringBuilder("HomeNotice(kind=");
        builder.append(this.kind);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", desc=");
        builder.append(this.desc).append(", actionLabel=").append(this.actionLabel).append(", target=");
        builder.append(this.target);
        builder.append(", record=");
        builder.append(this.record);
        builder.append(", pairRecord=");
        builder.append(this.pairRecord);
        builder.append(", message=");
        builder.append(this.message);
        builder.append(", dismiss=");
        builder.append(this.dismiss);
        builder.append(", suggestion=");
        builder.append(this.suggestion);
        builder.append(", source=");
        builder.append(this.source);
        builder.append(")");
        return builder.toString();
    }
}
