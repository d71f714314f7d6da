/*
 * Shows the cars stored behind CarDB.CONTENT_URI in a dialog, in one of two modes. In manage mode,
 * tapping a row opens CarSpecAct for that car id. In select mode, taps go to a listener the caller
 * passes in, as the CSV import does to pick a target car. A CursorLoader feeds a cursor adapter
 * with each car's id and name. Each row's delete button carries that id and name in a tag, so a
 * confirmation dialog can delete the car through CarDB, while the header's add button opens
 * CarSpecAct with no id.
 */
package com.calvomex.lorlalia;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.calvomex.lorlalia.database.CarDB;
import com.calvomex.lorlalia.util.LorlaliaUtils;

public class CarsManagementAct extends DialogFragment implements LoaderManager.LoaderCallbacks<Cursor>,
        AdapterView.OnItemClickListener, View.OnClickListener {
    private static final String _TAG = "CarsManagementAct";

    private static final int LOADER_ID = 1000;
    private static final int CAR_MANAGE = 1;
    private static final int CAR_SELECT = 2;

    /**
     * _id comes first because cursor adapters need that column, and bindView reads index 0 as the
     * id and index 1 as the name.
     */
    private static String[] CAR_PROJ = {
        "_id", "name"
    };

    private CarAdapter mAdapter;
    private int mType = CAR_MANAGE;

    private AdapterView.OnItemClickListener mClickListener;

    public static void createCarsManagementDialog(FragmentActivity act) {
        createDialog(act, CAR_MANAGE, null);
    }

    public static DialogFragment createCarsSelectDialog(FragmentActivity act,
            AdapterView.OnItemClickListener listener) {
        return createDialog(act, CAR_SELECT, listener);
    }

    /**
     * The type is set on the field and also in the arguments bundle, so onCreateDialog can read it
     * back when the fragment is rebuilt from its arguments; the listener is set only on the field.
     * The dialog is shown at once under the tag "cars" and returned so callers can dismiss it.
     */
    private static DialogFragment createDialog(FragmentActivity act, int type,
            AdapterView.OnItemClickListener listener) {
        CarsManagementAct dlg = new CarsManagementAct();
        dlg.mType = type;
        dlg.mClickListener = listener;
        Bundle args = new Bundle();
        args.putInt("type", type);
        dlg.setArguments(args);
        dlg.show(act.getSupportFragmentManager(), "cars");

        return dlg;
    }

    public CarsManagementAct() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments take precedence over the field, with CAR_MANAGE as the fallback when the key
        // is absent.
        if (getArguments() != null) {
            mType = getArguments().getInt("type", CAR_MANAGE);
        }
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View root = inflater.inflate(R.layout.car_list, null);

        View header = inflater.inflate(R.layout.car_list_header, null);
        header.findViewById(R.id.menu_add).setOnClickListener(this);

        ListView lv = (ListView) root.findViewById(android.R.id.list);
        mAdapter = new CarAdapter();
        lv.setAdapter(mAdapter);

        // Select mode hands row taps straight to the caller's listener, which receives the car row
        // id as its id argument.
        if (mType == CAR_MANAGE) {
            lv.setOnItemClickListener(this);
        } else {
            lv.setOnItemClickListener(mClickListener);
        }

        // Starts or reconnects to the loader; its cursor arrives in onLoadFinished and is swapped
        // into the adapter.
        getLoaderManager().initLoader(LOADER_ID, null, this);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(root).setCustomTitle(header)
                .setPositiveButton(R.string.close, null);

        return builder.create();
    }

    private void createDeleteDialog(long id, String name) {
        LorlaliaUtils.showConfirmationDialog(getActivity(),
                getString(R.string.carmgt_delete_car),
                getString(R.string.carmgt_delete_car_confirmation, name),
                new DeleteListener(id));
    }

    private void deleteCar(long id) {
        Log.v(_TAG, "delete car" + id);

        // The boolean from CarDB picks which of the two toast messages is shown.
        boolean result = CarDB.deleteCar(getActivity(), id);

        myToast(result ? R.string.carmgt_msg_delete_successfully
                : R.string.carmgt_msg_delete_unsuccessfully);
    }

    private void myToast(int resId) {
        Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // No selection or sort order is given, so every car row comes back in the provider's
        // default order.
        return new CursorLoader(getActivity(), CarDB.CONTENT_URI, CAR_PROJ,
                null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        mAdapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Dropping the cursor here keeps the adapter from reading one the loader is about to
        // close.
        mAdapter.swapCursor(null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        // Manage mode passes the tapped row id as the "id" extra so CarSpecAct opens that car,
        // unlike the add button, which sends no id.
        Intent intent = new Intent(getActivity(), CarSpecAct.class);
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private class CarAdapter extends SimpleCursorAdapter implements
            View.OnClickListener {

        public CarAdapter() {
            super(getActivity(), R.layout.car_list_view, null,
                    new String[] {
                        "name"
                    }, new int[] {
                            android.R.id.text1
                    },
                    SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        }

        @Override
        protected void onContentChanged() {
            getLoaderManager().initLoader(LOADER_ID, null, CarsManagementAct.this);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            super.bindView(view, context, cursor);

            // Setup event handler for button.
            View btn = view.findViewById(R.id.delete);
            btn.setOnClickListener(this);

            // Attach related information to the view.
            final CarTag tag = new CarTag();
            tag.id = cursor.getLong(0);
            tag.name = cursor.getString(1);
            btn.setTag(tag);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.delete:
                final CarTag tag = (CarTag) v.getTag();
                createDeleteDialog(tag.id, tag.name);
                break;
            }
        }

        private class CarTag {
            public long id;
            public String name;
        }
    }

    /**
     * Keeps the car id taken from the row tag until the confirmation callback runs deleteCar with
     * it.
     */
    private class DeleteListener implements DialogInterface.OnClickListener {
        private long mId;

        public DeleteListener(long id) {
            super();
            mId = id;
        }

        public void onClick(DialogInterface dialog, int whichButton) {
            deleteCar(mId);
        }
    }

    /**
     * Header add button: opens CarSpecAct with no id extra.
     */
    @Override
    public void onClick(View v) {
        startActivity(new Intent(getActivity(), CarSpecAct.class));
    }
}
