/*
 * Shows every expense type from the content provider in a list and lets the user add, edit or
 * delete them. A CursorLoader feeds the cursor to TypeListAdapter, and onCursorLoaded also reloads
 * the ExpenseTypes cache and rebuilds the set of used colors from the same data. Tapping a row
 * opens the edit dialog filled from that row's views, and the add menu item opens the same dialog
 * with defaults. The dialog's OK listener is chosen by mode, so one dialog serves both insert and
 * update. After a successful add or edit, refreshData tells BackupDataManager that data changed.
 */
package com.calvomex.lorlalia.expense;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.calvomex.lorlalia.BackupDataManager;
import com.calvomex.lorlalia.MyToast;
import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.database.ExpenseContract.ExpenseTypeContract;
import com.calvomex.lorlalia.database.ExpenseDB;
import com.calvomex.lorlalia.util.AppInfoUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * Screen for listing, adding, editing and deleting expense types. Types come from ExpenseDB.Type
 * through a loader, and every change goes through the DAO.
 */
public class ExpenseTypesManagementAct extends Activity implements LoaderManager.LoaderCallbacks<Cursor>,
		AdapterView.OnItemClickListener {
	private ListView listView;
	private TypeListAdapter adapter;
	private MyToast toaster;

	/**
	 * bindView reads these by index (0 id, 1 color, 2 name, 3 description), so reordering them
	 * breaks the row binding.
	 */
	private static String[] columns = { "_id", "color", "name", "description" };

	/**
	 * Returns the new row id, or -1 when the trimmed name is empty or the insert fails; the color
	 * is recorded with ExpenseTypeColorManager only after a successful insert.
	 */
	private long addType(String name, String desc, int color) {
		long id = -1;
		if (name.trim().length() == 0) {
			toaster.showErrorDetail(R.string.expense_type_mgt_msg_add_unsuccessfully, R.string.expense_type_mgt_msg_name_empty);
		} else {
			id = ExpenseDB.Type.createExpType(this, name, desc, color);
			if (id == -1) {
				toaster.showError(R.string.expense_type_mgt_msg_add_unsuccessfully);
			} else {
				ExpenseTypeColorManager.use(color);
				toaster.showInfo(R.string.expense_type_mgt_msg_add_successfully);
				refreshData();
			}
		}
		return id;
	}

	private void refreshData() {
		new BackupDataManager(this).notifyDataChanged();
	}

	private void deleteType(long typeId) {
		if (ExpenseDB.Type.deleteExpType(this, typeId)) {
			toaster.showInfo(R.string.expense_type_mgt_msg_delete_successfully);
		} else {
			toaster.showError(R.string.expense_type_mgt_msg_delete_unsuccessfully);
		}
	}

	/**
	 * The id is held by DeleteClickListener and deleted only when the user confirms; the name is
	 * used only in the confirmation text.
	 */
	private void confirmDelete(final long typeId, String typeName) {
		AppInfoUtil.showConfirmDialog(this, getString(R.string.expense_type_mgt_delete_type),
				getString(R.string.expense_type_mgt_delete_type_confirmation, typeName), new DeleteClickListener(typeId));
	}

	/**
	 * In add mode the name, desc and color arguments are ignored: the name gets a placeholder
	 * string and the color comes from ExpenseTypeColorManager.getNextColor(). Selecting all of the
	 * name lets typing replace the default text at once.
	 */
	private void showTypeDialog(boolean isEdit, final long typeId, CharSequence name, CharSequence desc, int color) {
		View promptView = getLayoutInflater().inflate(R.layout.expense_type_configure, null);
		final EditText nameField = (EditText) promptView.findViewById(R.id.ExpTypeMgtName);
		final ExpenseColorPicker colorPicker = (ExpenseColorPicker) promptView.findViewById(R.id.cp_exp_type_color);
		final EditText descField = (EditText) promptView.findViewById(R.id.ExpTypeMgtDesc);

		if (isEdit) {
			nameField.setText(name);
			descField.setText(desc);
			colorPicker.setColor(color);
		} else {
			nameField.setText(R.string.expense_type_mgt_new_type);
			colorPicker.setColor(ExpenseTypeColorManager.getNextColor());
		}
		nameField.selectAll();
		nameField.requestFocus();
		colorPicker.setOnClickListener(new ColorPickerClickListener(colorPicker));

		new AlertDialog.Builder(this).setView(promptView)
				.setTitle(isEdit ? R.string.expense_type_mgt_edit_type : R.string.expense_type_mgt_add_type)
				.setPositiveButton(android.R.string.ok, isEdit ? new EditClickListener(typeId, nameField, descField, colorPicker)
						: new AddClickListener(nameField, descField, colorPicker)).setNegativeButton(android.R.string.cancel, null)
				.show();
	}

	/**
	 * Returns true only when the name is not blank and the database update succeeds. After an edit
	 * the used-color set is cleared and reloaded rather than updated with use(), so the type's old
	 * color is dropped from it.
	 */
	private boolean updateType(long typeId, String name, String desc, int color) {
		boolean result = false;
		if (name.trim().length() == 0) {
			toaster.showErrorDetail(R.string.expense_type_mgt_msg_edit_unsuccessfully, R.string.expense_type_mgt_msg_name_empty);
		} else {
			result = ExpenseDB.Type.updateExpType(this, typeId, name, desc, color);
			if (result) {
				ExpenseTypeColorManager.reset();
				ExpenseTypeColorManager.loadUsedColors(this);
				toaster.showInfo(R.string.expense_type_mgt_msg_edit_successfully);
				refreshData();
			} else {
				toaster.showError(R.string.expense_type_mgt_msg_edit_unsuccessfully);
			}
		}
		return result;
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// With no selection and no sort order, every row comes back in the provider's default
		// order.
		return new CursorLoader(this, ExpenseTypeContract.CONTENT_URI, columns, null, null, null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		onCursorLoaded(loader, data);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Drops the adapter's cursor so it holds no cursor after the loader releases it.
		adapter.swapCursor(null);
	}

	/**
	 * Order matters here: the adapter and the ExpenseTypes cache take the same cursor first, and
	 * the color set is rebuilt afterwards.
	 */
	public void onCursorLoaded(Loader<Cursor> loader, Cursor data) {
		adapter.swapCursor(data);
		ExpenseTypes.reload(data);
		ExpenseTypeColorManager.reset();
		ExpenseTypeColorManager.loadUsedColors(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.historylist);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		adapter = new TypeListAdapter(this);
		listView = (ListView) findViewById(R.id.list);
		listView.setAdapter(adapter);
		View empty = (TextView) findViewById(R.id.tv_list_empty);
		listView.setEmptyView(empty);
		listView.setOnItemClickListener(this);
		toaster = new MyToast(this);

		LoaderManager mgr = getLoaderManager();
		// Loader id 2000 must match the id used in TypeListAdapter.onContentChanged.
		mgr.initLoader(2000, null, this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater mi = getMenuInflater();
		mi.inflate(R.menu.expense_type_list, menu);
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
		TextView nameView = (TextView) itemView.findViewById(R.id.name);
		TextView descView = (TextView) itemView.findViewById(R.id.desc);
		ExpenseColorPane colorPane = (ExpenseColorPane) itemView.findViewById(R.id.cp_exp_type_color);
		showTypeDialog(true, id, nameView.getText(), descView.getText(), colorPane.getColor());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.menu_add:
			// The zero id and null values are placeholders, since add mode ignores them.
			showTypeDialog(false, 0, null, null, 0);
			break;
		}
		// Returns true for every item, handled or not.
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ExpenseTypesManagementAct");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ExpenseTypesManagementAct");
		MobclickAgent.onResume(this);
	}

	/**
	 * Registers a content observer on its cursor and handles the per-row delete buttons itself,
	 * using a TypeTag stored on each button.
	 */
	public class TypeListAdapter extends ResourceCursorAdapter implements View.OnClickListener {

		public TypeListAdapter(Context context) {
			super(context, R.layout.expense_type_list_view, null, FLAG_REGISTER_CONTENT_OBSERVER);
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor) {
			TextView nameView = (TextView) view.findViewById(R.id.name);
			TextView descView = (TextView) view.findViewById(R.id.desc);
			ExpenseColorPane colorPane = (ExpenseColorPane) view.findViewById(R.id.cp_exp_type_color);
			View delBtn = view.findViewById(R.id.delete);

			// A new tag on every bind keeps the id and name in step with the row's current data
			// when views are reused.
			TypeTag tag = new TypeTag();
			tag.typeId = cursor.getLong(0);
			tag.typeName = cursor.getString(2);

			nameView.setText(tag.typeName);
			descView.setText(cursor.getString(3));
			colorPane.setColor(cursor.getInt(1));

			delBtn.setOnClickListener(this);
			delBtn.setTag(tag);
		}

		@Override
		public void onClick(View btn) {
			switch (btn.getId()) {
			case R.id.delete:
				TypeTag tag = (TypeTag) btn.getTag();
				confirmDelete(tag.typeId, tag.typeName);
				break;
			}
		}

		@Override
		protected void onContentChanged() {
			LoaderManager mgr = getLoaderManager();
			mgr.initLoader(2000, null, ExpenseTypesManagementAct.this);
		}

		private class TypeTag {
			public long typeId;
			public String typeName;
		}
	}

	/**
	 * Field values are read only when OK is pressed; EditClickListener overrides submit to turn
	 * the same dialog into an update.
	 */
	private class AddClickListener implements DialogInterface.OnClickListener {
		private EditText nameField;
		private EditText descField;
		private ExpenseColorPicker colorPicker;

		public AddClickListener(EditText nameField, EditText descField, ExpenseColorPicker colorPicker) {
			this.nameField = nameField;
			this.descField = descField;
			this.colorPicker = colorPicker;
		}

		protected void submit(String name, String desc, int color) {
			addType(name, desc, color);
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			submit(nameField.getText().toString(), descField.getText().toString(), colorPicker.getColor());
		}
	}

	private class ColorPickerClickListener implements View.OnClickListener {
		private ExpenseColorPicker colorPicker;

		public ColorPickerClickListener(ExpenseColorPicker colorPicker) {
			this.colorPicker = colorPicker;
		}

		@Override
		public void onClick(View v) {
			// The popup writes the chosen color back into this picker through pickColor; loadPanes
			// runs before the popup is shown.
			ExpenseColorPickerPopupWindow popup = new ColorPickerPopup(ExpenseTypesManagementAct.this, colorPicker);
			popup.loadPanes();
			popup.showAsDropDown(v, 0, 0);
		}
	}

	private class ColorPickerPopup extends ExpenseColorPickerPopupWindow {
		private ExpenseColorPicker colorPicker;

		public ColorPickerPopup(Context context, ExpenseColorPicker colorPicker) {
			super(context);
			this.colorPicker = colorPicker;
		}

		@Override
		protected void pickColor(int color) {
			colorPicker.setColor(color);
		}
	}

	private class DeleteClickListener implements DialogInterface.OnClickListener {
		private long typeId;

		public DeleteClickListener(long typeId) {
			this.typeId = typeId;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			deleteType(typeId);
		}
	}

	private class EditClickListener extends AddClickListener {
		/**
		 * The id of the type being edited, passed to updateType on submit.
		 */
		private long typeId;

		public EditClickListener(long typeId, EditText nameField, EditText descField, ExpenseColorPicker colorPicker) {
			super(nameField, descField, colorPicker);
			this.typeId = typeId;
		}

		@Override
		protected void submit(String name, String desc, int color) {
			updateType(typeId, name, desc, color);
		}
	}
}
