package com.calvomex.lorlalia;

/**
 * Callbacks for the main menu. onDismiss receives one of the MENU_ITEM_* ids.
 */
public interface MainMenuListener {
  /**
   * dismiss submenu
   * @param menuItemId top menu item id defined in MainMenuController
   */
  void onDismiss(int menuItemId);
  
  /**
   * A submenu has been shown and onShow() callback is executed.
   */
  void onShow();
}
