package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.config.JedAISDKConfig;

import java.util.Set;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public  final class ConfigParser {
    private static long decodeMultiplier = 8152543516995828883L;

    private static char[] encodedChars = {};

    @Inject
    public ConfigParser() {
    }

    // Builds a config from the given JSON, overriding the defaults only with values that are present.
    // Returns null when the JSON cannot be parsed.
    public static JedAISDKConfig parseConfig(final String jsonConfig) {
        final String activeKey = decode(6, '\u79f6', 62).intern();
        final String reportKey = decode(6, (char) 0, 116).intern();
        final String urlKey = decode(3, (char) 0, 132).intern();
        final String primaryKey = decode(10, (char) 0, 122).intern();
        final String secondaryKey = decode(8, (char) 0, 164).intern();
        final String thresholdsKey = decode(11, '\u3435', 172).intern();
        final String firstLimitKey = decode(9, '\u09d6', 135).intern();
        final String secondLimitKey = decode(12, (char) 0, 144).intern();
        final String intervalKey = decode(8, '\ue2be', 156).intern();
        try {
            final JedAISDKConfig config = new JedAISDKConfig();
            final JSONObject enterpriseConfigJsonObject = new JSONObject(jsonConfig);
            if (enterpriseConfigJsonObject.has(decode(19, (char) 0, 0).intern())) {
                final JSONObject analytics = enterpriseConfigJsonObject.getJSONObject(decode(19, (char) 0, 0).intern());
                if (analytics.has(decode(8, (char) 0, 19).intern())) {
                    final JSONObject djsonObject = analytics.getJSONObject(decode(8, (char) 0, 19).intern());
                    config.getFenronorDefaultConfig().metadata.name =
                            djsonObject.optString(decode(7, (char) 0, 27).intern(),
                                    config.getFenronorDefaultConfig().metadata.name);
                    config.getFenronorDefaultConfig().metadata.version =
                            djsonObject.optInt(decode(5, (char) 0, 34).intern(),
                                    config.getFenronorDefaultConfig().metadata.version);
                    config.getFenronorDefaultConfig().metadata.label =
                            djsonObject.optString(decode(7, '\udd2d', 39).intern(),
                                    config.getFenronorDefaultConfig().metadata.label);
                }

                if (analytics.has(decode(11, '\u2eef', 46).intern())) {
                    final JSONObject jedaiSettings = analytics.getJSONObject(decode(11, '\u2eef', 46).intern());
                    if (jedaiSettings.has(decode(5, (char) 0, 57).intern())) {
                        final JSONObject locationDjsonObject = jedaiSettings.getJSONObject(decode(5, (char) 0, 57).intern());
                        config.getFenronorDefaultConfig().getOperational().capabilities.enabled =
                                locationDjsonObject.optBoolean(activeKey,
                                        config.getFenronorDefaultConfig().getOperational().capabilities.isReady());
                    }

                    if (jedaiSettings.has(decode(7, (char) 0, 68).intern())) {
                        final JSONObject configDJsonObject = jedaiSettings.getJSONObject(decode(7, (char) 0, 68).intern());
                        config.getFenronorDefaultConfig().getOperational().identifiers.wifiName =
                                configDJsonObject.optString(decode(6, (char) 0, 75).intern(),
                                        config.getFenronorDefaultConfig().getOperational().identifiers.wifiName);
                        config.getFenronorDefaultConfig().getOperational().identifiers.macAddress =
                                configDJsonObject.optString(decode(4, (char) 0, 81).intern(),
                                        config.getFenronorDefaultConfig().getOperational().identifiers.macAddress);
                    }

                    if (jedaiSettings.has(decode(6, '\ud965', 85).intern())) {
                        final JSONObject djsonObject = jedaiSettings.getJSONObject(decode(6, '\ud965', 85).intern());
                        config.getFenronorDefaultConfig().getOperational().connectivity.enabled =
                                djsonObject.optBoolean(activeKey,
                                        config.getFenronorDefaultConfig().getOperational().connectivity.isEnabled());

                        config.getFenronorDefaultConfig().getOperational().connectivity.level =
                                djsonObject.optInt(decode(11, (char) 0, 91).intern(),
                                        config.getFenronorDefaultConfig().getOperational().connectivity.level);


                        config.getFenronorDefaultConfig().getOperational().connectivity.monitoring =
                                djsonObject.optBoolean(decode(8, '\u4a7f', 102).intern(),
                                        config.getFenronorDefaultConfig().getOperational().connectivity.isMonitoring());

                        config.getFenronorDefaultConfig().getOperational().connectivity.reporting =
                                djsonObject.optBoolean(decode(6, (char) 0, 110).intern(),
                                        config.getFenronorDefaultConfig().getOperational().connectivity.isReporting());


                        if (djsonObject.has(reportKey)) {
                            final JSONObject reportDJsonObject = djsonObject.getJSONObject(reportKey);
                            if (reportDJsonObject.has(primaryKey)) {
                                final JSONObject botDJsonObject = reportDJsonObject.getJSONObject(primaryKey);

                                config.getFenronorDefaultConfig().getOperational().connectivity.source.report.url =
                                        botDJsonObject.optString(urlKey,
                                                config.getFenronorDefaultConfig().getOperational().connectivity.source.report.url);
                                config.getFenronorDefaultConfig().getOperational().connectivity.source.report.priority =
                                        botDJsonObject.optInt(firstLimitKey,
                                                config.getFenronorDefaultConfig().getOperational().connectivity.source.report.priority);
                                config.getFenronorDefaultConfig().getOperational().connectivity.source.report.timeout =
                                        botDJsonObject.optInt(secondLimitKey,
                                                config.getFenronorDefaultConfig().getOperational().connectivity.source.report.timeout);
                                config.getFenronorDefaultConfig().getOperational().connectivity.source.report.interval =
                                        botDJsonObject.optInt(intervalKey,
                                                config.getFenronorDefaultConfig().getOperational().connectivity.source.report.interval);
                                config.getFenronorDefaultConfig().getOperational().connectivity.source.report.active =
                                        botDJsonObject.optBoolean(activeKey,
                                                config.getFenronorDefaultConfig().getOperational().connectivity.source.report.isActive());

                            }
                            if (reportDJsonObject.has(secondaryKey)) {
                                final JSONObject devDJsonObject = reportDJsonObject.getJSONObject(secondaryKey);

                                config.getFenronorDefaultConfig().getOperational().connectivity.source.filter.pattern =
                                        devDJsonObject.optString(urlKey,
                                                config.getFenronorDefaultConfig().getOperational().connectivity.source.filter.pattern);


                                config.getFenronorDefaultConfig().getOperational().connectivity.source.filter.enabled =
                                        devDJsonObject.optBoolean(activeKey,
                                                config.getFenronorDefaultConfig().getOperational().connectivity.source.filter.isEnabled());


                            }
                        }

                        if (djsonObject.has(thresholdsKey)) {
                            final JSONObject thresholdsDJsonObject = djsonObject.getJSONObject(thresholdsKey);

                            config.getFenronorDefaultConfig().getOperational().connectivity.range.minValue =
                                    thresholdsDJsonObject.optInt(decode(7, (char) 0, 183).intern(),
                                            config.getFenronorDefaultConfig().getOperational().connectivity.range.minValue);
                            config.getFenronorDefaultConfig().getOperational().connectivity.range.minOffset =
                                    thresholdsDJsonObject.optInt(decode(12, '\ud9ba', 190).intern(),
                                            config.getFenronorDefaultConfig().getOperational().connectivity.range.minOffset);
                            config.getFenronorDefaultConfig().getOperational().connectivity.range.maxValue =
                                    thresholdsDJsonObject.optInt(decode(7, (char) 0, 202).intern(),
                                            config.getFenronorDefaultConfig().getOperational().connectivity.range.maxValue);
                            config.getFenronorDefaultConfig().getOperational().connectivity.range.maxOffset =
                                    thresholdsDJsonObject.optInt(decode(12, (char) 0, 209).intern(),
                                            config.getFenronorDefaultConfig().getOperational().connectivity.range.maxOffset);

                        }
                    }

                    if (jedaiSettings.has(decode(9, (char) 0, 221).intern())) {

                        final JSONObject palDJsonObject = jedaiSettings.getJSONObject(decode(9, (char) 0, 221).intern());

                        config.getFenronorDefaultConfig().getOperational().sensors.online =
                                palDJsonObject.optBoolean(activeKey,
                                        config.getFenronorDefaultConfig().getOperational().sensors.isOnline());
                        if (palDJsonObject.has(reportKey)) {

                            final JSONObject palConfigDJsonObject = palDJsonObject.getJSONObject(reportKey);

                            config.getFenronorDefaultConfig().getOperational().sensors.limits.url =
                                    palConfigDJsonObject.optString(urlKey,
                                            config.getFenronorDefaultConfig().getOperational().sensors.limits.url);
                            config.getFenronorDefaultConfig().getOperational().sensors.limits.priority =
                                    palConfigDJsonObject.optInt(firstLimitKey,
                                            config.getFenronorDefaultConfig().getOperational().sensors.limits.priority);
                            config.getFenronorDefaultConfig().getOperational().sensors.limits.timeout =
                                    palConfigDJsonObject.optInt(secondLimitKey,
                                            config.getFenronorDefaultConfig().getOperational().sensors.limits.timeout);
                            config.getFenronorDefaultConfig().getOperational().sensors.limits.maxAge =
                                    palConfigDJsonObject.optInt(intervalKey,
                                            config.getFenronorDefaultConfig().getOperational().sensors.limits.maxAge);
                            config.getFenronorDefaultConfig().getOperational().sensors.limits.trusted =
                                    palConfigDJsonObject.optBoolean(activeKey,
                                            config.getFenronorDefaultConfig().getOperational().sensors.limits.isTrusted());

                        }
                    }

                    if (jedaiSettings.has(decode(19, '\ub5e1', 230).intern())) {
                        final JSONObject statisticsDJsonObject = jedaiSettings.getJSONObject(decode(19, '\ub5e1', 230).intern());


                        config.getFenronorDefaultConfig().getOperational().network.wifiEnabled =
                                statisticsDJsonObject.optBoolean(activeKey,
                                        config.getFenronorDefaultConfig().getOperational().network.isWifiEnabled());
                        config.getFenronorDefaultConfig().getOperational().network.roaming =
                                statisticsDJsonObject.optBoolean(decode(6, (char) 0, 110).intern(),
                                        config.getFenronorDefaultConfig().getOperational().network.isRoaming());
                        if (statisticsDJsonObject.has(reportKey)) {
                            final JSONObject statReportDJsonObject = statisticsDJsonObject.getJSONObject(reportKey);
                            if (statReportDJsonObject.has(primaryKey)) {
                                final JSONObject statProfileDJsonObject = statReportDJsonObject.getJSONObject(primaryKey);

                                config.getFenronorDefaultConfig().getOperational().network.radio.throttle.mode =
                                        statProfileDJsonObject.optString(urlKey,
                                                config.getFenronorDefaultConfig().getOperational().network.radio.throttle.mode);
                                config.getFenronorDefaultConfig().getOperational().network.radio.throttle.burst =
                                        statProfileDJsonObject.optInt(firstLimitKey,
                                                config.getFenronorDefaultConfig().getOperational().network.radio.throttle.burst);
                                config.getFenronorDefaultConfig().getOperational().network.radio.throttle.windowSeconds =
                                        statProfileDJsonObject.optInt(secondLimitKey,
                                                config.getFenronorDefaultConfig().getOperational().network.radio.throttle.windowSeconds);
                                config.getFenronorDefaultConfig().getOperational().network.radio.throttle.cooldown =
                                        statProfileDJsonObject.optInt(intervalKey,
                                                config.getFenronorDefaultConfig().getOperational().network.radio.throttle.cooldown);
                                config.getFenronorDefaultConfig().getOperational().network.radio.throttle.enabled =
                                        statProfileDJsonObject.optBoolean(activeKey,
                                                config.getFenronorDefaultConfig().getOperational().network.radio.throttle.isEnabled());

                            }
                            if (statReportDJsonObject.has(secondaryKey)) {
                                final JSONObject blePetDJsonObject = statReportDJsonObject.getJSONObject(secondaryKey);

                                config.getFenronorDefaultConfig().getOperational().network.radio.allowlist.label =
                                        blePetDJsonObject.optString(urlKey,
                                                config.getFenronorDefaultConfig().getOperational().network.radio.allowlist.label);
                                config.getFenronorDefaultConfig().getOperational().network.radio.allowlist.active =
                                        blePetDJsonObject.optBoolean(activeKey,
                                                config.getFenronorDefaultConfig().getOperational().network.radio.allowlist.isPreferred());

                                final Set<Integer> restrictMajorIdSet = config.getFenronorDefaultConfig().getOperational().network.radio.allowlist.ids;

                                if (blePetDJsonObject.has(decode(12, (char) 0, 249).intern())) {

                                    for (int i = 0; i < blePetDJsonObject.optJSONArray(decode(12, (char) 0, 249).intern()).length(); i++) {

                                        restrictMajorIdSet.add(blePetDJsonObject.optJSONArray(decode(12, (char) 0, 249).intern()).getInt(i));
                                    }
                                }
                            }
                        }

                        if (statisticsDJsonObject.has(thresholdsKey)) {
                            final JSONObject bleStatProfileDJsonObject = statisticsDJsonObject.getJSONObject(thresholdsKey);

                            config.getFenronorDefaultConfig().getOperational().network.bounds.minSignal =
                                    bleStatProfileDJsonObject.optInt(decode(7, (char) 0, 183).intern(),
                                            config.getFenronorDefaultConfig().getOperational().network.bounds.minSignal);
                            config.getFenronorDefaultConfig().getOperational().network.bounds.minChannel =
                                    bleStatProfileDJsonObject.optInt(decode(12, '\ud9ba', 190).intern(),
                                            config.getFenronorDefaultConfig().getOperational().network.bounds.minChannel);
                            config.getFenronorDefaultConfig().getOperational().network.bounds.maxSignal =
                                    bleStatProfileDJsonObject.optInt(decode(7, (char) 0, 202).intern(),
                                            config.getFenronorDefaultConfig().getOperational().network.bounds.maxSignal);
                            config.getFenronorDefaultConfig().getOperational().network.bounds.maxChannel =
                                    bleStatProfileDJsonObject.optInt(decode(12, (char) 0, 209).intern(),
                                            config.getFenronorDefaultConfig().getOperational().network.bounds.maxChannel);

                        }
                    }

                    if (jedaiSettings.has(decode(9, '\uc375', 261).intern())) {
                        final JSONObject periodicDJsonObject = jedaiSettings.getJSONObject(decode(9, '\uc375', 261).intern());

                        config.getFenronorDefaultConfig().getOperational().telemetry.enabled =
                                periodicDJsonObject.optBoolean(decode(6, (char) 0, 110).intern(),
                                        config.getFenronorDefaultConfig().getOperational().telemetry.isEnabled());

                        if (periodicDJsonObject.has(reportKey)) {

                            final JSONObject periodicReportDJsonObject = periodicDJsonObject.getJSONObject(reportKey);
                            if (periodicReportDJsonObject.has(primaryKey)) {
                                final JSONObject periodicPrimaryDJsonObject = periodicReportDJsonObject.getJSONObject(primaryKey);
                                config.getFenronorDefaultConfig().getOperational().telemetry.sampling.interval.host =
                                        periodicPrimaryDJsonObject.optString(urlKey,
                                                config.getFenronorDefaultConfig().getOperational().telemetry.sampling.interval.host);
                                config.getFenronorDefaultConfig().getOperational().telemetry.sampling.interval.retries =
                                        periodicPrimaryDJsonObject.optInt(firstLimitKey,
                                                config.getFenronorDefaultConfig().getOperational().telemetry.sampling.interval.retries);
                                config.getFenronorDefaultConfig().getOperational().telemetry.sampling.interval.ttl =
                                        periodicPrimaryDJsonObject.optInt(secondLimitKey,
                                                config.getFenronorDefaultConfig().getOperational().telemetry.sampling.interval.ttl);
                                config.getFenronorDefaultConfig().getOperational().telemetry.sampling.interval.maxSize =
                                        periodicPrimaryDJsonObject.optInt(intervalKey,
                                                config.getFenronorDefaultConfig().getOperational().telemetry.sampling.interval.maxSize);
                                config.getFenronorDefaultConfig().getOperational().telemetry.sampling.interval.enabled =
                                        periodicPrimaryDJsonObject.optBoolean(activeKey,
                                                config.getFenronorDefaultConfig().getOperational().telemetry.sampling.interval.isEnabled());
                            }

                            if (periodicReportDJsonObject.has(secondaryKey)) {

                                final JSONObject blePeriodicTestDJsonObject = periodicReportDJsonObject.getJSONObject(secondaryKey);

                                config.getFenronorDefaultConfig().getOperational().telemetry.sampling.consent.consentText =
                                        blePeriodicTestDJsonObject.optString(urlKey,
                                                config.getFenronorDefaultConfig().getOperational().telemetry.sampling.consent.consentText);
                                config.getFenronorDefaultConfig().getOperational().telemetry.sampling.consent.consented =
                                        blePeriodicTestDJsonObject.optBoolean(activeKey,
                                                config.getFenronorDefaultConfig().getOperational().telemetry.sampling.consent.isConsented());
                            }
                            if (periodicReportDJsonObject.has(thresholdsKey)) {

                                final JSONObject bleStatProfileDJsonObject = periodicReportDJsonObject.getJSONObject(thresholdsKey);

                                config.getFenronorDefaultConfig().getOperational().telemetry.range.lowerBound =
                                        bleStatProfileDJsonObject.optInt(decode(7, (char) 0, 183).intern(),
                                                config.getFenronorDefaultConfig().getOperational().telemetry.range.lowerBound);
                                config.getFenronorDefaultConfig().getOperational().telemetry.range.upperBound =
                                        bleStatProfileDJsonObject.optInt(decode(12, '\ud9ba', 190).intern(),
                                                config.getFenronorDefaultConfig().getOperational().telemetry.range.upperBound);
                                config.getFenronorDefaultConfig().getOperational().telemetry.range.minStep =
                                        bleStatProfileDJsonObject.optInt(decode(7, (char) 0, 202).intern(),
                                                config.getFenronorDefaultConfig().getOperational().telemetry.range.minStep);
                                config.getFenronorDefaultConfig().getOperational().telemetry.range.maxStep =
                                        bleStatProfileDJsonObject.optInt(decode(12, (char) 0, 209).intern(),
                                                config.getFenronorDefaultConfig().getOperational().telemetry.range.maxStep);

                            }
                        }
                    }


                    if (jedaiSettings.has(decode(11, '\u516a', 270).intern())) {
                        final JSONObject userProfileDJsonObject = jedaiSettings.getJSONObject(decode(11, '\u516a', 270).intern());

                        config.getFenronorDefaultConfig().getOperational().getUserProfile().enabled =
                                userProfileDJsonObject.optBoolean(activeKey,
                                        config.getFenronorDefaultConfig().getOperational().getUserProfile().isEnabled());

                        if (userProfileDJsonObject.has(reportKey)) {

                            final JSONObject userProfileReportDJsonObject = userProfileDJsonObject.getJSONObject(reportKey);
                            config.getFenronorDefaultConfig().getOperational().getUserProfile().getReport().url =
                                    userProfileReportDJsonObject.optString(urlKey,
                                            config.getFenronorDefaultConfig().getOperational().getUserProfile().getReport().getUrl());

                            config.getFenronorDefaultConfig().getOperational().getUserProfile().getReport().priority =
                                    userProfileReportDJsonObject.optInt(firstLimitKey,
                                            config.getFenronorDefaultConfig().getOperational().getUserProfile().getReport().priority);
                            config.getFenronorDefaultConfig().getOperational().getUserProfile().getReport().timeoutMinutes =
                                    userProfileReportDJsonObject.optInt(secondLimitKey,
                                            config.getFenronorDefaultConfig().getOperational().getUserProfile().getReport().timeoutMinutes);
                            config.getFenronorDefaultConfig().getOperational().getUserProfile().getReport().interval =
                                    userProfileReportDJsonObject.optInt(intervalKey,
                                            config.getFenronorDefaultConfig().getOperational().getUserProfile().getReport().getInterval());

                            config.getFenronorDefaultConfig().getOperational().getUserProfile().getReport().active =
                                    userProfileReportDJsonObject.optBoolean(activeKey,
                                            config.getFenronorDefaultConfig().getOperational().getUserProfile().getReport().isActive());
                        }

                        final Set<String> activeProfiles = config.getFenronorDefaultConfig().getOperational().getUserProfile().getActiveProfiles();
                        if (userProfileDJsonObject.has(decode(14, '\u9fd4', 281).intern())) {

                            for (int i = 0; i < userProfileDJsonObject.optJSONArray(decode(14, '\u9fd4', 281).intern()).length(); i++) {

                                activeProfiles.add(userProfileDJsonObject.optJSONArray(decode(14, '\u9fd4', 281).intern()).getString(i));
                            }
                        }
                    }

                    if (jedaiSettings.has(decode(13, (char) 0, 295).intern())) {
                        final JSONObject geoFencingDJsonObject = jedaiSettings.getJSONObject(decode(13, (char) 0, 295).intern());

                        config.getFenronorDefaultConfig().getOperational().blocklist.paused =
                                geoFencingDJsonObject.optBoolean(activeKey,
                                        config.getFenronorDefaultConfig().getOperational().blocklist.isEnabled());

                        if (geoFencingDJsonObject.has(reportKey)) {

                            final JSONObject geoFencingBatchDJsonObject = geoFencingDJsonObject.getJSONObject(reportKey);

                            config.getFenronorDefaultConfig().getOperational().blocklist.notification.url =
                                    geoFencingBatchDJsonObject.optString(urlKey,
                                            config.getFenronorDefaultConfig().getOperational().blocklist.notification.url);
                            config.getFenronorDefaultConfig().getOperational().blocklist.notification.priority =
                                    geoFencingBatchDJsonObject.optInt(firstLimitKey,
                                            config.getFenronorDefaultConfig().getOperational().blocklist.notification.priority);
                            config.getFenronorDefaultConfig().getOperational().blocklist.notification.timeout =
                                    geoFencingBatchDJsonObject.optInt(secondLimitKey,
                                            config.getFenronorDefaultConfig().getOperational().blocklist.notification.timeout);
                            config.getFenronorDefaultConfig().getOperational().blocklist.notification.interval =
                                    geoFencingBatchDJsonObject.optInt(intervalKey,
                                            config.getFenronorDefaultConfig().getOperational().blocklist.notification.interval);
                            config.getFenronorDefaultConfig().getOperational().blocklist.notification.active =
                                    geoFencingBatchDJsonObject.optBoolean(activeKey,
                                            config.getFenronorDefaultConfig().getOperational().blocklist.notification.isPaused());
                        }
                        final Set<String> weatherStations = config.getFenronorDefaultConfig().getOperational().blocklist.blockedNames;

                        if (geoFencingDJsonObject.has(decode(24, '\u663b', 308).intern())) {

                            JSONArray jsonArray = geoFencingDJsonObject.getJSONArray(decode(24, '\u663b', 308).intern());
                            for (int i = 0; i < jsonArray.length(); i++) {

                                weatherStations.add(jsonArray.getString(i));
                            }
                        }
                    }

                    if (jedaiSettings.has(decode(12, '\ua9ed', 332).intern())) {
                        final JSONObject userScheduleDJsonObject = jedaiSettings.getJSONObject(decode(12, '\ua9ed', 332).intern());
                        config.getFenronorDefaultConfig().getOperational().getUserSchedule().enabled =
                                userScheduleDJsonObject.optBoolean(activeKey,
                                        config.getFenronorDefaultConfig().getOperational().getUserSchedule().isEnabledFlag());

                        if (userScheduleDJsonObject.has(reportKey)) {

                            final JSONObject userScheduleReportDJsonObject = userScheduleDJsonObject.getJSONObject(reportKey);
                            config.getFenronorDefaultConfig().getOperational().getUserSchedule().getReport().url =
                                    userScheduleReportDJsonObject.optString(urlKey,
                                            config.getFenronorDefaultConfig().getOperational().getUserSchedule().getReport().getUrl());

                            config.getFenronorDefaultConfig().getOperational().getUserSchedule().getReport().priority =
                                    userScheduleReportDJsonObject.optInt(firstLimitKey,
                                            config.getFenronorDefaultConfig().getOperational().getUserSchedule().getReport().priority);
                            config.getFenronorDefaultConfig().getOperational().getUserSchedule().getReport().timeoutMinutes =
                                    userScheduleReportDJsonObject.optInt(secondLimitKey,
                                            config.getFenronorDefaultConfig().getOperational().getUserSchedule().getReport().timeoutMinutes);
                            config.getFenronorDefaultConfig().getOperational().getUserSchedule().getReport().interval =
                                    userScheduleReportDJsonObject.optInt(intervalKey,
                                            config.getFenronorDefaultConfig().getOperational().getUserSchedule().getReport().getInterval());

                            config.getFenronorDefaultConfig().getOperational().getUserSchedule().getReport().active =
                                    userScheduleReportDJsonObject.optBoolean(activeKey,
                                            config.getFenronorDefaultConfig().getOperational().getUserSchedule().getReport().isActive());
                        }
                    }


                }
                if (analytics.has(decode(8, (char) 0, 344).intern())) {
                    final JSONObject locationDJsonObject = analytics.getJSONObject(decode(8, (char) 0, 344).intern());
                    if (locationDJsonObject.has(decode(3, (char) 0, 352).intern())) {

                        final JSONObject navigationDJsonObject = locationDJsonObject.getJSONObject(decode(3, (char) 0, 352).intern());

                        config.getFenronorDefaultConfig().triggers.settings.enabled =
                                navigationDJsonObject.optBoolean(activeKey,
                                        config.getFenronorDefaultConfig().triggers.settings.isEnabled());
                        config.getFenronorDefaultConfig().triggers.settings.value =
                                navigationDJsonObject.optString(urlKey,
                                        config.getFenronorDefaultConfig().triggers.settings.value);
                        config.getFenronorDefaultConfig().triggers.settings.period =
                                navigationDJsonObject.optInt(decode(13, '\udfbf', 355).intern(),
                                        config.getFenronorDefaultConfig().triggers.settings.period);
                        config.getFenronorDefaultConfig().triggers.settings.count =
                                navigationDJsonObject.optInt(decode(16, (char) 0, 368).intern(),
                                        config.getFenronorDefaultConfig().triggers.settings.count);

                        config.getFenronorDefaultConfig().triggers.settings.allowed =
                                navigationDJsonObject.optBoolean(decode(6, (char) 0, 110).intern(),
                                        config.getFenronorDefaultConfig().triggers.settings.isAllowed());
                    }
                    if (locationDJsonObject.has(decode(6, (char) 0, 384).intern())) {
                        final JSONObject environmentsDJsonObject = locationDJsonObject.getJSONObject(decode(6, (char) 0, 384).intern());

                        config.getFenronorDefaultConfig().triggers.bounds.level =
                                environmentsDJsonObject.optInt(intervalKey,
                                        config.getFenronorDefaultConfig().triggers.bounds.level);
                        config.getFenronorDefaultConfig().triggers.bounds.upper =
                                environmentsDJsonObject.optInt(firstLimitKey,
                                        config.getFenronorDefaultConfig().triggers.bounds.upper);
                        config.getFenronorDefaultConfig().triggers.bounds.lower =
                                environmentsDJsonObject.optInt(secondLimitKey,
                                        config.getFenronorDefaultConfig().triggers.bounds.lower);
                    }
                    if (locationDJsonObject.has(decode(11, '\u140d', 390).intern())) {
                        final JSONObject geoFencingDJsonObject = locationDJsonObject.getJSONObject(decode(11, '\u140d', 390).intern());
                        config.getFenronorDefaultConfig().triggers.toggle.enabled =
                                geoFencingDJsonObject.optBoolean(activeKey,
                                        config.getFenronorDefaultConfig().triggers.toggle.isEnabled());
                    }
                }
            }

            return config;
        } catch (JSONException e) {
            return null;
        } catch (final IllegalArgumentException e) {
            return null;
        }
    }

    // Decodes an obfuscated key from the encoded character table.
    private static String decode(int length, char key, int offset) {
        char[] cArr = new char[length];
        for (int i = 0; i < length; i++) {
            cArr[i] = (char) (int) (encodedChars[offset + i] ^ i * decodeMultiplier ^ key);
        }
        return new String(cArr);
    }
}
