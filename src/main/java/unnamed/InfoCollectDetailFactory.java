/*
 * Lazily supplies one of two values for the detail activity, selected by kind. Kind 0 inflates the
 * activity's view binding from its layout inflater; any other kind reads the "TYPE" intent extra
 * and casts it to ICBean. The activity must be able to supply its layout inflater or intent at the
 * moment invoke runs.
 */
package unnamed;

import com.calvomex.lorlalia.app.user.info_collect.ActivityInfoCollectDetail;
import com.calvomex.lorlalia.databinding.ActivityInfoCollectDetailBinding;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

public final class InfoCollectDetailFactory implements Function0 {
    public final int kind;
    public final ActivityInfoCollectDetail activity;

    public InfoCollectDetailFactory(ActivityInfoCollectDetail activityInfoCollectDetail, int kind) {
        this.kind = kind;
        this.activity = activityInfoCollectDetail;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        ActivityInfoCollectDetail activityInfoCollectDetail = this.activity;
        switch (kind) {
            case 0: {
                int defaultValue = ActivityInfoCollectDetail.DEFAULT_VALUE;
                return ActivityInfoCollectDetailBinding.inflate(activityInfoCollectDetail.getLayoutInflater());
            }
            default: {
                int defaultValue = ActivityInfoCollectDetail.DEFAULT_VALUE;
                Serializable serializableExtra = activityInfoCollectDetail.getIntent().getSerializableExtra("TYPE");
                // Throws NullPointerException when the extra is missing; the cast then fails with
                // ClassCastException if the extra holds another type.
                serializableExtra.getClass();
                return (ICBean) serializableExtra;
            }
        }
    }
}
