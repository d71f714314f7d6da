/*
 * Handles a result returned to the user info screen, chosen by the type code given at
 * construction. Most codes wrap the result in a map of field names to values and pass it to the
 * activity's handleLoginResult; email and nickname changes also raise a notice through
 * LocationProvider. Type 3 launches a coroutine in the activity's scope, and the default code
 * clears the phone number.
 */
package unnamed;

import com.calvomex.lorlalia.app.user.info.UserInfoActivity;
import com.calvomex.lorlalia.model.BRCityItem;

import java.util.Collections;

import kotlin.jvm.functions.Function1;

public final class UserInfoCallback implements Function1 {
    public final int type;
    public final UserInfoActivity activity;

    public UserInfoCallback(UserInfoActivity userInfoActivity, int i) {
        this.type = i;
        this.activity = userInfoActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        UnitResult unit = UnitResult.INSTANCE;
        int i2 = this.type;
        UserInfoActivity userInfoActivity = this.activity;
        switch (i2) {
            case 0:
                // The picked city item becomes a two-entry map holding its province name and city
                // name.
                BRCityItem bRCityItem = (BRCityItem) obj;
                String province_name = bRCityItem.getProvince_name();
                String city_name = bRCityItem.getCity_name();
                userInfoActivity.handleLoginResult(MapHelper.mapOf(new OptionItem[]{new OptionItem("province", province_name), new OptionItem("city", city_name)}));
                return unit;
            case 1:
                String email = (String) obj;
                userInfoActivity.handleLoginResult(Collections.singletonMap("email", email));
                // The argument is the display label of the field that changed.
                LocationProvider.notifyUpdated("邮箱");
                return unit;
            case 2:
                String alias = (String) obj;
                userInfoActivity.handleLoginResult(Collections.singletonMap("nick_alias", alias));
                LocationProvider.notifyUpdated("昵称");
                return unit;
            case 3:
                String email2 = (String) obj;
                // Returns what the launch call returns rather than Unit, so callers cannot assume
                // Unit for every type.
                return CoroutineHelper.launch(userInfoActivity.getScope(), null, new SaveMaintainCoroutine(userInfoActivity, email2, null, 28), 3);
            default:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                // Only true clears the number, sending an empty string; false changes nothing and
                // still returns Unit.
                if (booleanValue) {
                    userInfoActivity.handleLoginResult(Collections.singletonMap("phone_number", ""));
                }
                return unit;
        }
    }
}
