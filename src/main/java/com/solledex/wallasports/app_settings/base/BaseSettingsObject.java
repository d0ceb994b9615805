package com.solledex.wallasports.app_settings.base;

/**
 * The BaseSettingsObject class serves as a base for all objects in the app settings package.
 * All of the classes that inherit from this class are define the structure of the JSON configuration
 * file that the application uses.
 */
public abstract class BaseSettingsObject {}
