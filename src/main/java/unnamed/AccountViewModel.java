/*
 * Keeps the state of an account screen in a ViewModel: LiveData holders for loading, error,
 * result, balance, summary, detail and page state, a phone number seeded from the stored account
 * setting, a page index starting at 1, and a persisted boolean flag. launchLoad starts
 * AccountLoadTask in viewModelScope and hands it this instance.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.calvomex.lorlalia.model.AccountSettingBean;
import com.mx.keyvalue.delegate.KVBoolDelegate;

import java.util.ArrayList;
import java.util.Objects;

public final class AccountViewModel extends ViewModel {
    public boolean isDiscountShown;
    public boolean isListSaving;
    public int pageIndex;
    public static final PropertyRef[] properties = {new ConfigPropertyRef(AccountViewModel.class, "showListSave", "getShowListSave()Z")};
    public final LoadLock phoneNumberLoader = new LoadLock();
    /**
     * Stored under key_cspt_discount_model with true as the default; requireNonNull makes
     * construction fail with NullPointerException when getKvStore returns null.
     */
    public final KVBoolDelegate showListSaveDelegate = new KVBoolDelegate(Objects.requireNonNull(KeyValueUtils.INSTANCE.getKvStore()), "key_cspt_discount_model", true);
    public final MutableLiveData phoneNumber;
    public final MutableLiveData loadingState = new MutableLiveData<>();
    public final MutableLiveData errorState = new MutableLiveData<>();
    public final MutableLiveData resultState = new MutableLiveData<>();
    public final MutableLiveData balanceState = new MutableLiveData<>();
    public final MutableLiveData summaryState = new MutableLiveData<>();
    public final MutableLiveData detailState = new MutableLiveData<>();
    public final ArrayList itemList = new ArrayList();
    public final MutableLiveData pageState = new MutableLiveData<>(Boolean.TRUE);

    public AccountViewModel() {
        AccountSettingBean accountSetting = AccountSettingStore.getAccountSetting();
        // Null when no account setting has been stored.
        this.phoneNumber = new MutableLiveData<>(accountSetting != null ? accountSetting.getPhone_number() : null);
        this.pageIndex = 1;
    }

    public final void launchLoad() {
        // Runs in viewModelScope, so the load is cancelled when the ViewModel is cleared.
        CommonUtils.launch(ViewModelKt.getViewModelScope(this), null, new AccountLoadTask(this, null, 1), 3);
    }
}
