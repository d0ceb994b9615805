/*
 * Has no fields, so Gson maps any test_devices_settings object to an empty instance.
 */
package com.solledex.wallasports.app_settings.settings;

public class TestDevicesSettings {}
