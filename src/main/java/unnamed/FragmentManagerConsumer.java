/*
 * A consumer that routes one platform callback to the fragment manager. The type code fixes both
 * the static handler called and the cast applied to the incoming object: 0 for a configuration, 1
 * for an Integer, 2 for multi-window info, and any other code for picture-in-picture info.
 */
package unnamed;

import android.content.res.Configuration;

import androidx.core.app.MultiWindowModeChangedInfo;
import androidx.core.app.PictureInPictureModeChangedInfo;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;

public final class FragmentManagerConsumer implements Consumer {

	public final byte type;
	public final FragmentManager manager;

	public FragmentManagerConsumer(FragmentManager manager, byte type) {
		this.type = type;
		this.manager = manager;
	}

	@Override
	public final void accept(Object object) {
		// An object whose class does not fit the type code fails here with a ClassCastException.
		switch (this.type) {
			case 0 -> FragmentManager.f(this.manager, (Configuration)object);
			case 1 -> FragmentManager.a(this.manager, (Integer)object);
			case 2 -> FragmentManager.e(this.manager, (MultiWindowModeChangedInfo)object);
			default -> FragmentManager.d(this.manager, (PictureInPictureModeChangedInfo)object);
		}
	}
}
