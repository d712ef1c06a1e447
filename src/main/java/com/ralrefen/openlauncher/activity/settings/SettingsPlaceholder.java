package com.ralrefen.openlauncher.activity.settings;

/**
 * Has no members, so it carries nothing beyond its type.
 */
public class SettingsPlaceholder {}
