/*
 * Holds the stored state for one app id: identifiers, timestamps, counters and flags, plus a dirty
 * bit that records whether any of them changed. The record is bound at construction to an
 * AppMeasurement service. Every method, the constructor included, first runs checkInitialized and
 * ensureInitialized on that service's helper before it touches a field. Setters compare the new
 * value with the stored one and OR the result into dirty, so within this class dirty only moves
 * from false to true. No method here clears it. The referrer and app name setters fold the empty
 * string into null before comparing.
 */
package app.measurement.data;

import android.text.TextUtils;

import common.Preconditions;

import java.util.ArrayList;
import java.util.List;

public final class AppMeasurementRecord {
    /**
     * The owning service. Every method checks its helper, and its logger receives the bundle index
     * overflow warning.
     */
    public final AppMeasurement service;
    public String gmpAppId;
    public String advertisingId;
    /**
     * Fixed at construction from a package name that checkNotEmpty requires to be non-empty. No
     * method changes it afterwards.
     */
    public final String appId;
    public String referrer;
    public String userProperty;
    /**
     * Holds a private copy made by setEventFilters, or null when the filters were cleared.
     */
    public ArrayList eventFilters;
    public String appVersion;
    public Boolean consentFlag;
    public long firstOpenTime;
    public long lastLaunchTime;
    public long appInstallTime;
    public long creationTime;
    public long lastReportTime;
    public long lastEventTime;
    public long lastOpenTime;
    /**
     * Kept between 0 and 2147483647 by incrementBundleIndex. setBundleIndex rejects values below
     * zero.
     */
    public long bundleIndex;
    public long startTime;
    public long endTime;
    public long sessionIndex;
    public long sessionTimeout;
    public boolean remoteConfigured;
    /**
     * A setter sets this only when the stored value actually differs, while incrementBundleIndex
     * sets it unconditionally. Public fields written directly, such as userProperty, consentFlag,
     * optedOut or sampledOut, have no setter here and bypass it.
     */
    public boolean dirty;
    public boolean optedOut;
    public boolean sampledOut;
    public String appName;
    public long trialExpiryTime;
    public long trialStartTime;
    public String appInstanceId;
    public String installerPackage;
    public long rollingCount;
    public String deepLinkUrl;
    public long lastTriggeredTime;
    public long bundleStartTime;


    /**
     * Both arguments are validated before either is stored, so a null service or an empty package
     * name fails before any field is assigned.
     */
    public AppMeasurementRecord(AppMeasurement appMeasurement, String packageName) {
        Preconditions.checkNotNull(appMeasurement);
        Preconditions.checkNotEmpty(packageName);
        this.service = appMeasurement;
        this.appId = packageName;
        MeasurementHelper measurementHelper = appMeasurement.helper;
        // This is the same helper check that every method here repeats before it reads or writes a
        // field.
        AppMeasurement.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
    }


    /**
     * Passing null clears the filters. A list that ObjectUtils.equal reports as equal to the
     * stored one leaves both the field and dirty untouched.
     */
    public final void setEventFilters(List list) {
        MeasurementHelper measurementHelper = this.service.helper;
        AppMeasurement.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        if (!ObjectUtils.equal(this.eventFilters, list)) {
            this.dirty = true;
            // Copies the list instead of keeping the caller's instance, so later edits to the
            // caller's list do not reach the record.
            this.eventFilters = list != null ? new ArrayList<>(list) : null;
        }
    }

    public final void setRollingCount(long rollingCount) {
        MeasurementHelper measurementHelper = this.service.helper;
        AppMeasurement.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        // The compound OR keeps an earlier true. For example, if dirty is already true and the
        // same count is set again, dirty stays true and the count is unchanged.
        this.dirty |= this.rollingCount != rollingCount;
        this.rollingCount = rollingCount;
    }

    public final void setLastTriggeredTime(long lastTriggeredTime) {
        MeasurementHelper measurementHelper = this.service.helper;
        AppMeasurement.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        this.dirty |= this.lastTriggeredTime != lastTriggeredTime;
        this.lastTriggeredTime = lastTriggeredTime;
    }

    /**
     * sampledOut and optedOut are read only through these checked getters. No setter for them
     * exists in this class.
     */
    public final boolean isSampledOut() {
        MeasurementHelper measurementHelper = this.service.helper;
        AppMeasurement.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        return this.sampledOut;
    }

    public final boolean isOptedOut() {
        MeasurementHelper measurementHelper = this.service.helper;
        AppMeasurement.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        return this.optedOut;
    }

    public final long getLastReportTime() {
        MeasurementHelper measurementHelper = this.service.helper;
        AppMeasurement.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        return this.lastReportTime;
    }

    public final long getSessionTimeout() {
        MeasurementHelper measurementHelper = this.service.helper;
        AppMeasurement.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        return this.sessionTimeout;
    }

    public final String getReferrer() {
        MeasurementHelper measurementHelper = this.service.helper;
        AppMeasurement.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        return this.referrer;
    }

    /**
     * Returns the current id and then clears it through setAppInstanceId(null). A non-null id
     * therefore marks the record dirty, while a null id leaves dirty as it was. A second call
     * returns null.
     */
    public final String getAndClearAppInstanceId() {
        MeasurementHelper measurementHelper = this.service.helper;
        AppMeasurement.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        String str = this.appInstanceId;
        setAppInstanceId(null);
        return str;
    }

    public final String getAppId() {
        MeasurementHelper measurementHelper = this.service.helper;
        AppMeasurement.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        return this.appId;
    }

    public final String getGmpAppId() {
        MeasurementHelper measurementHelper = this.service.helper;
        AppMeasurement.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        return this.gmpAppId;
    }

    public final String getAdvertisingId() {
        MeasurementHelper measurementHelper = this.service.helper;
        AppMeasurement.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        return this.advertisingId;
    }

    public final String getAppVersion() {
        MeasurementHelper measurementHelper = this.service.helper;
        AppMeasurement.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        return this.appVersion;
    }

    public final String getAppName() {
        MeasurementHelper measurementHelper = this.service.helper;
        AppMeasurement.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        return this.appName;
    }

    /**
     * Adds one to the bundle index and wraps it to 0 when the result leaves the int range. For
     * example, 5 becomes 6, but 2147483647 gives 2147483648, which exceeds the limit, so a warning
     * is logged and the index becomes 0.
     */
    public final void incrementBundleIndex() {
        // This value is used when the increment overflows.
        long j = 0;
        AppMeasurement appMeasurement = this.service;
        MeasurementHelper measurementHelper = appMeasurement.helper;
        AppMeasurement.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        long bundleIndex = this.bundleIndex + 1;
        // 2147483647 is the largest int value, so the index stays representable as an int.
        if (bundleIndex > 2147483647L) {
            AppLogger appLogger = appMeasurement.logger;
            AppMeasurement.checkInitialized(appLogger);
            // The warning goes to the service logger's warning channel with the app id attached,
            // after the logger's own checkInitialized.
            appLogger.warning.logWithObject(AppLogger.obfuscateId(this.appId), "Bundle index overflow. appId");
        } else {
            j = bundleIndex;
        }
        // dirty is set without comparing old and new values, because the index always changes,
        // either by one or by wrapping to 0.
        this.dirty = true;
        this.bundleIndex = j;
    }

    public final void setReferrer(String str) {
        MeasurementHelper measurementHelper = this.service.helper;
        AppMeasurement.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        // An empty string is stored as null, so switching between "" and null never marks the
        // record dirty. For example, if referrer is null and str is "", dirty stays as it was.
        if (true == TextUtils.isEmpty(str)) {
            str = null;
        }
        // The comparison uses the already-normalized value, so it matches what is actually stored.
        this.dirty |= !ObjectUtils.equal(this.referrer, str);
        this.referrer = str;
    }

    public final void setGmpAppId(String str) {
        MeasurementHelper measurementHelper = this.service.helper;
        AppMeasurement.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        this.dirty |= !ObjectUtils.equal(this.gmpAppId, str);
        this.gmpAppId = str;
    }

    public final void setDeepLinkUrl(String str) {
        MeasurementHelper measurementHelper = this.service.helper;
        AppMeasurement.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        this.dirty |= !ObjectUtils.equal(this.deepLinkUrl, str);
        this.deepLinkUrl = str;
    }

    public final void setAdvertisingId(String str) {
        MeasurementHelper measurementHelper = this.service.helper;
        AppMeasurement.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        this.dirty |= !ObjectUtils.equal(this.advertisingId, str);
        this.advertisingId = str;
    }

    public final void setLastReportTime(long lastReportTime) {
        MeasurementHelper measurementHelper = this.service.helper;
        AppMeasurement.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        this.dirty |= this.lastReportTime != lastReportTime;
        this.lastReportTime = lastReportTime;
    }

    public final void setLastEventTime(long lastEventTime) {
        MeasurementHelper measurementHelper = this.service.helper;
        AppMeasurement.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        this.dirty |= this.lastEventTime != lastEventTime;
        this.lastEventTime = lastEventTime;
    }

    public final void setLastLaunchTime(long lastLaunchTime) {
        MeasurementHelper measurementHelper = this.service.helper;
        AppMeasurement.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        this.dirty |= this.lastLaunchTime != lastLaunchTime;
        this.lastLaunchTime = lastLaunchTime;
    }

    public final void setCreationTime(long creationTime) {
        MeasurementHelper measurementHelper = this.service.helper;
        AppMeasurement.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        this.dirty |= this.creationTime != creationTime;
        this.creationTime = creationTime;
    }

    public final void setFirstOpenTime(long firstOpenTime) {
        MeasurementHelper measurementHelper = this.service.helper;
        AppMeasurement.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        this.dirty |= this.firstOpenTime != firstOpenTime;
        this.firstOpenTime = firstOpenTime;
    }

    public final void setEndTime(long endTime) {
        MeasurementHelper measurementHelper = this.service.helper;
        AppMeasurement.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        this.dirty |= this.endTime != endTime;
        this.endTime = endTime;
    }

    public final void setAppInstallTime(long appInstallTime) {
        MeasurementHelper measurementHelper = this.service.helper;
        AppMeasurement.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        this.dirty |= this.appInstallTime != appInstallTime;
        this.appInstallTime = appInstallTime;
    }

    public final void setStartTime(long startTime) {
        MeasurementHelper measurementHelper = this.service.helper;
        AppMeasurement.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        this.dirty |= this.startTime != startTime;
        this.startTime = startTime;
    }

    public final void setBundleStartTime(long bundleStartTime) {
        MeasurementHelper measurementHelper = this.service.helper;
        AppMeasurement.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        this.dirty |= this.bundleStartTime != bundleStartTime;
        this.bundleStartTime = bundleStartTime;
    }

    public final void setSessionTimeout(long sessionTimeout) {
        MeasurementHelper measurementHelper = this.service.helper;
        AppMeasurement.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        this.dirty |= this.sessionTimeout != sessionTimeout;
        this.sessionTimeout = sessionTimeout;
    }

    public final void setTrialExpiryTime(long trialExpiryTime) {
        MeasurementHelper measurementHelper = this.service.helper;
        AppMeasurement.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        this.dirty |= this.trialExpiryTime != trialExpiryTime;
        this.trialExpiryTime = trialExpiryTime;
    }

    public final void setAppVersion(String str) {
        MeasurementHelper measurementHelper = this.service.helper;
        AppMeasurement.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        this.dirty |= !ObjectUtils.equal(this.appVersion, str);
        this.appVersion = str;
    }

    public final void setAppName(String str) {
        MeasurementHelper measurementHelper = this.service.helper;
        AppMeasurement.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        // As in setReferrer, an empty name becomes null before comparison, so "" and null count as
        // the same app name.
        if (true == TextUtils.isEmpty(str)) {
            str = null;
        }
        this.dirty |= !ObjectUtils.equal(this.appName, str);
        this.appName = str;
    }

    public final void setTrialStartTime(long trialStartTime) {
        MeasurementHelper measurementHelper = this.service.helper;
        AppMeasurement.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        this.dirty |= this.trialStartTime != trialStartTime;
        this.trialStartTime = trialStartTime;
    }

    /**
     * getAndClearAppInstanceId also goes through this setter, so clearing an id is tracked by
     * dirty like any other change.
     */
    public final void setAppInstanceId(String str) {
        MeasurementHelper measurementHelper = this.service.helper;
        AppMeasurement.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        this.dirty |= !ObjectUtils.equal(this.appInstanceId, str);
        this.appInstanceId = str;
    }

    public final void setSessionIndex(long sessionIndex) {
        MeasurementHelper measurementHelper = this.service.helper;
        AppMeasurement.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        this.dirty |= this.sessionIndex != sessionIndex;
        this.sessionIndex = sessionIndex;
    }

    public final void setBundleIndex(long bundleIndex) {
        // Negative indices are rejected before the helper check runs. Zero is allowed, which is
        // the value incrementBundleIndex wraps to.
        Preconditions.checkArgument(bundleIndex >= 0);
        MeasurementHelper measurementHelper = this.service.helper;
        AppMeasurement.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        this.dirty |= this.bundleIndex != bundleIndex;
        this.bundleIndex = bundleIndex;
    }

    public final void setLastOpenTime(long lastOpenTime) {
        MeasurementHelper measurementHelper = this.service.helper;
        AppMeasurement.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        this.dirty |= this.lastOpenTime != lastOpenTime;
        this.lastOpenTime = lastOpenTime;
    }

    /**
     * Booleans follow the same compare-then-OR pattern, so setting the current value again leaves
     * dirty unchanged.
     */
    public final void setRemoteConfigured(boolean remoteConfigured) {
        MeasurementHelper measurementHelper = this.service.helper;
        AppMeasurement.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        this.dirty |= this.remoteConfigured != remoteConfigured;
        this.remoteConfigured = remoteConfigured;
    }

    public final void setInstallerPackage(String str) {
        MeasurementHelper measurementHelper = this.service.helper;
        AppMeasurement.checkInitialized(measurementHelper);
        measurementHelper.ensureInitialized();
        this.dirty |= !ObjectUtils.equal(this.installerPackage, str);
        this.installerPackage = str;
    }


}
