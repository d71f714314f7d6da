/*
 * Static helpers that register named view properties with an Android layout-inspector
 * PropertyMapper and return the ids it assigns. Each call passes a property name and an attribute
 * id. The mapper method chosen fixes how the value is shown: mapInt for margins, insets and
 * widths; mapObject for icons, text and tints; mapBoolean for flags; and mapResourceId for the
 * popup theme. Two helpers take their attribute id from android.R.attr instead of from the caller.
 */
package unnamed;

import android.view.inspector.PropertyMapper;

public abstract class ViewPropertyMappers {

    public static int mapTitleMarginTop(PropertyMapper propertyMapper, int i) {
        // The returned id is the handle used later to read this property's value, so the caller
        // must keep it.
        return propertyMapper.mapInt("titleMarginTop", i);
    }

    public static int mapCollapseIcon(PropertyMapper propertyMapper, int i) {
        // The icon is a drawable, so it is mapped as an object rather than a number.
        return propertyMapper.mapObject("collapseIcon", i);
    }

    public static int mapContentInsetEnd(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapInt("contentInsetEnd", i);
    }

    public static int mapTextOn(PropertyMapper propertyMapper) {
        // The attribute id is fixed to the platform's textOn, unlike most helpers, which take it
        // from the caller.
        int i = android.R.attr.textOn;
        return propertyMapper.mapObject("textOn", i);
    }

    public static int mapTrackTint(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("trackTint", i);
    }

    public static int mapThumb(PropertyMapper propertyMapper) {
        // Also uses a fixed platform attribute, android.R.attr.thumb.
        int i = android.R.attr.thumb;
        return propertyMapper.mapObject("thumb", i);
    }

    public static int mapTrackTintMode(PropertyMapper propertyMapper, int i) {
        // The tint mode is an enum value, so it is mapped as an object rather than an int.
        return propertyMapper.mapObject("trackTintMode", i);
    }

    public static int mapContentInsetEndWithActions(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapInt("contentInsetEndWithActions", i);
    }

    public static int mapContentInsetLeft(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapInt("contentInsetLeft", i);
    }

    public static int mapContentInsetRight(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapInt("contentInsetRight", i);
    }

    public static int mapContentInsetStart(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapInt("contentInsetStart", i);
    }

    public static int mapContentInsetStartWithNavigation(PropertyMapper propertyMapper, int i) {
        // The name string must match the property exactly, since the inspector shows each property
        // under its name.
        return propertyMapper.mapInt("contentInsetStartWithNavigation", i);
    }

    public static int mapLogo(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("logo", i);
    }

    public static int mapLogoDescription(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("logoDescription", i);
    }

    public static int mapMenu(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("menu", i);
    }

    public static int mapNavigationContentDescription(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("navigationContentDescription", i);
    }

    public static int mapNavigationIcon(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("navigationIcon", i);
    }

    public static int mapShowText(PropertyMapper propertyMapper, int i) {
        // mapBoolean makes the inspector show this property as true or false.
        return propertyMapper.mapBoolean("showText", i);
    }

    public static int mapPopupTheme(PropertyMapper propertyMapper, int i) {
        // mapResourceId makes the inspector show the theme as a resource reference rather than a
        // raw integer.
        return propertyMapper.mapResourceId("popupTheme", i);
    }

    public static int mapSubtitle(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("subtitle", i);
    }

    public static int mapTitle(PropertyMapper propertyMapper, int i) {
        // Titles are character sequences, so they are mapped as objects.
        return propertyMapper.mapObject("title", i);
    }

    public static int mapTitleMarginBottom(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapInt("titleMarginBottom", i);
    }

    public static int mapTitleMarginEnd(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapInt("titleMarginEnd", i);
    }

    public static int mapTitleMarginStart(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapInt("titleMarginStart", i);
    }

    public static int mapSplitTrack(PropertyMapper propertyMapper, int i) {
        // Another flag, mapped with mapBoolean like showText.
        return propertyMapper.mapBoolean("splitTrack", i);
    }

    public static int mapSwitchMinWidth(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapInt("switchMinWidth", i);
    }

    public static int mapSwitchPadding(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapInt("switchPadding", i);
    }

    public static int mapCollapseContentDescription(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapObject("collapseContentDescription", i);
    }
}
