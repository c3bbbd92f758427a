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
                    config.getFenronorDefaultConfig().general.primaryValue =
                            djsonObject.optString(decode(7, (char) 0, 27).intern(),
                                    config.getFenronorDefaultConfig().general.primaryValue);
                    config.getFenronorDefaultConfig().general.numericValue =
                            djsonObject.optInt(decode(5, (char) 0, 34).intern(),
                                    config.getFenronorDefaultConfig().general.numericValue);
                    config.getFenronorDefaultConfig().general.secondaryValue =
                            djsonObject.optString(decode(7, '\udd2d', 39).intern(),
                                    config.getFenronorDefaultConfig().general.secondaryValue);
                }

                if (analytics.has(decode(11, '\u2eef', 46).intern())) {
                    final JSONObject jedaiSettings = analytics.getJSONObject(decode(11, '\u2eef', 46).intern());
                    if (jedaiSettings.has(decode(5, (char) 0, 57).intern())) {
                        final JSONObject locationDjsonObject = jedaiSettings.getJSONObject(decode(5, (char) 0, 57).intern());
                        config.getFenronorDefaultConfig().getOperational().locationFeature.active =
                                locationDjsonObject.optBoolean(activeKey,
                                        config.getFenronorDefaultConfig().getOperational().locationFeature.isActive());
                    }

                    if (jedaiSettings.has(decode(7, (char) 0, 68).intern())) {
                        final JSONObject configDJsonObject = jedaiSettings.getJSONObject(decode(7, (char) 0, 68).intern());
                        config.getFenronorDefaultConfig().getOperational().settings.primaryValue =
                                configDJsonObject.optString(decode(6, (char) 0, 75).intern(),
                                        config.getFenronorDefaultConfig().getOperational().settings.primaryValue);
                        config.getFenronorDefaultConfig().getOperational().settings.secondaryValue =
                                configDJsonObject.optString(decode(4, (char) 0, 81).intern(),
                                        config.getFenronorDefaultConfig().getOperational().settings.secondaryValue);
                    }

                    if (jedaiSettings.has(decode(6, '\ud965', 85).intern())) {
                        final JSONObject djsonObject = jedaiSettings.getJSONObject(decode(6, '\ud965', 85).intern());
                        config.getFenronorDefaultConfig().getOperational().scanning.active =
                                djsonObject.optBoolean(activeKey,
                                        config.getFenronorDefaultConfig().getOperational().scanning.isActive());

                        config.getFenronorDefaultConfig().getOperational().scanning.numericValue =
                                djsonObject.optInt(decode(11, (char) 0, 91).intern(),
                                        config.getFenronorDefaultConfig().getOperational().scanning.numericValue);


                        config.getFenronorDefaultConfig().getOperational().scanning.extraEnabled =
                                djsonObject.optBoolean(decode(8, '\u4a7f', 102).intern(),
                                        config.getFenronorDefaultConfig().getOperational().scanning.isExtraEnabled());

                        config.getFenronorDefaultConfig().getOperational().scanning.enabled =
                                djsonObject.optBoolean(decode(6, (char) 0, 110).intern(),
                                        config.getFenronorDefaultConfig().getOperational().scanning.isEnabled());


                        if (djsonObject.has(reportKey)) {
                            final JSONObject reportDJsonObject = djsonObject.getJSONObject(reportKey);
                            if (reportDJsonObject.has(primaryKey)) {
                                final JSONObject botDJsonObject = reportDJsonObject.getJSONObject(primaryKey);

                                config.getFenronorDefaultConfig().getOperational().scanning.reports.primary.url =
                                        botDJsonObject.optString(urlKey,
                                                config.getFenronorDefaultConfig().getOperational().scanning.reports.primary.url);
                                config.getFenronorDefaultConfig().getOperational().scanning.reports.primary.firstLimit =
                                        botDJsonObject.optInt(firstLimitKey,
                                                config.getFenronorDefaultConfig().getOperational().scanning.reports.primary.firstLimit);
                                config.getFenronorDefaultConfig().getOperational().scanning.reports.primary.secondLimit =
                                        botDJsonObject.optInt(secondLimitKey,
                                                config.getFenronorDefaultConfig().getOperational().scanning.reports.primary.secondLimit);
                                config.getFenronorDefaultConfig().getOperational().scanning.reports.primary.interval =
                                        botDJsonObject.optInt(intervalKey,
                                                config.getFenronorDefaultConfig().getOperational().scanning.reports.primary.interval);
                                config.getFenronorDefaultConfig().getOperational().scanning.reports.primary.active =
                                        botDJsonObject.optBoolean(activeKey,
                                                config.getFenronorDefaultConfig().getOperational().scanning.reports.primary.isActive());

                            }
                            if (reportDJsonObject.has(secondaryKey)) {
                                final JSONObject devDJsonObject = reportDJsonObject.getJSONObject(secondaryKey);

                                config.getFenronorDefaultConfig().getOperational().scanning.reports.secondary.url =
                                        devDJsonObject.optString(urlKey,
                                                config.getFenronorDefaultConfig().getOperational().scanning.reports.secondary.url);


                                config.getFenronorDefaultConfig().getOperational().scanning.reports.secondary.active =
                                        devDJsonObject.optBoolean(activeKey,
                                                config.getFenronorDefaultConfig().getOperational().scanning.reports.secondary.isActive());


                            }
                        }

                        if (djsonObject.has(thresholdsKey)) {
                            final JSONObject thresholdsDJsonObject = djsonObject.getJSONObject(thresholdsKey);

                            config.getFenronorDefaultConfig().getOperational().scanning.thresholds.firstThreshold =
                                    thresholdsDJsonObject.optInt(decode(7, (char) 0, 183).intern(),
                                            config.getFenronorDefaultConfig().getOperational().scanning.thresholds.firstThreshold);
                            config.getFenronorDefaultConfig().getOperational().scanning.thresholds.secondThreshold =
                                    thresholdsDJsonObject.optInt(decode(12, '\ud9ba', 190).intern(),
                                            config.getFenronorDefaultConfig().getOperational().scanning.thresholds.secondThreshold);
                            config.getFenronorDefaultConfig().getOperational().scanning.thresholds.thirdThreshold =
                                    thresholdsDJsonObject.optInt(decode(7, (char) 0, 202).intern(),
                                            config.getFenronorDefaultConfig().getOperational().scanning.thresholds.thirdThreshold);
                            config.getFenronorDefaultConfig().getOperational().scanning.thresholds.fourthThreshold =
                                    thresholdsDJsonObject.optInt(decode(12, (char) 0, 209).intern(),
                                            config.getFenronorDefaultConfig().getOperational().scanning.thresholds.fourthThreshold);

                        }
                    }

                    if (jedaiSettings.has(decode(9, (char) 0, 221).intern())) {

                        final JSONObject palDJsonObject = jedaiSettings.getJSONObject(decode(9, (char) 0, 221).intern());

                        config.getFenronorDefaultConfig().getOperational().pal.active =
                                palDJsonObject.optBoolean(activeKey,
                                        config.getFenronorDefaultConfig().getOperational().pal.isActive());
                        if (palDJsonObject.has(reportKey)) {

                            final JSONObject palConfigDJsonObject = palDJsonObject.getJSONObject(reportKey);

                            config.getFenronorDefaultConfig().getOperational().pal.report.url =
                                    palConfigDJsonObject.optString(urlKey,
                                            config.getFenronorDefaultConfig().getOperational().pal.report.url);
                            config.getFenronorDefaultConfig().getOperational().pal.report.firstLimit =
                                    palConfigDJsonObject.optInt(firstLimitKey,
                                            config.getFenronorDefaultConfig().getOperational().pal.report.firstLimit);
                            config.getFenronorDefaultConfig().getOperational().pal.report.secondLimit =
                                    palConfigDJsonObject.optInt(secondLimitKey,
                                            config.getFenronorDefaultConfig().getOperational().pal.report.secondLimit);
                            config.getFenronorDefaultConfig().getOperational().pal.report.interval =
                                    palConfigDJsonObject.optInt(intervalKey,
                                            config.getFenronorDefaultConfig().getOperational().pal.report.interval);
                            config.getFenronorDefaultConfig().getOperational().pal.report.active =
                                    palConfigDJsonObject.optBoolean(activeKey,
                                            config.getFenronorDefaultConfig().getOperational().pal.report.isActive());

                        }
                    }

                    if (jedaiSettings.has(decode(19, '\ub5e1', 230).intern())) {
                        final JSONObject statisticsDJsonObject = jedaiSettings.getJSONObject(decode(19, '\ub5e1', 230).intern());


                        config.getFenronorDefaultConfig().getOperational().statistics.active =
                                statisticsDJsonObject.optBoolean(activeKey,
                                        config.getFenronorDefaultConfig().getOperational().statistics.isActive());
                        config.getFenronorDefaultConfig().getOperational().statistics.enabled =
                                statisticsDJsonObject.optBoolean(decode(6, (char) 0, 110).intern(),
                                        config.getFenronorDefaultConfig().getOperational().statistics.isEnabled());
                        if (statisticsDJsonObject.has(reportKey)) {
                            final JSONObject statReportDJsonObject = statisticsDJsonObject.getJSONObject(reportKey);
                            if (statReportDJsonObject.has(primaryKey)) {
                                final JSONObject statProfileDJsonObject = statReportDJsonObject.getJSONObject(primaryKey);

                                config.getFenronorDefaultConfig().getOperational().statistics.reports.primary.url =
                                        statProfileDJsonObject.optString(urlKey,
                                                config.getFenronorDefaultConfig().getOperational().statistics.reports.primary.url);
                                config.getFenronorDefaultConfig().getOperational().statistics.reports.primary.firstLimit =
                                        statProfileDJsonObject.optInt(firstLimitKey,
                                                config.getFenronorDefaultConfig().getOperational().statistics.reports.primary.firstLimit);
                                config.getFenronorDefaultConfig().getOperational().statistics.reports.primary.secondLimit =
                                        statProfileDJsonObject.optInt(secondLimitKey,
                                                config.getFenronorDefaultConfig().getOperational().statistics.reports.primary.secondLimit);
                                config.getFenronorDefaultConfig().getOperational().statistics.reports.primary.interval =
                                        statProfileDJsonObject.optInt(intervalKey,
                                                config.getFenronorDefaultConfig().getOperational().statistics.reports.primary.interval);
                                config.getFenronorDefaultConfig().getOperational().statistics.reports.primary.active =
                                        statProfileDJsonObject.optBoolean(activeKey,
                                                config.getFenronorDefaultConfig().getOperational().statistics.reports.primary.isActive());

                            }
                            if (statReportDJsonObject.has(secondaryKey)) {
                                final JSONObject blePetDJsonObject = statReportDJsonObject.getJSONObject(secondaryKey);

                                config.getFenronorDefaultConfig().getOperational().statistics.reports.secondary.url =
                                        blePetDJsonObject.optString(urlKey,
                                                config.getFenronorDefaultConfig().getOperational().statistics.reports.secondary.url);
                                config.getFenronorDefaultConfig().getOperational().statistics.reports.secondary.active =
                                        blePetDJsonObject.optBoolean(activeKey,
                                                config.getFenronorDefaultConfig().getOperational().statistics.reports.secondary.isActive());

                                final Set<Integer> restrictMajorIdSet = config.getFenronorDefaultConfig().getOperational().statistics.reports.secondary.restrictedMajorIds;

                                if (blePetDJsonObject.has(decode(12, (char) 0, 249).intern())) {

                                    for (int i = 0; i < blePetDJsonObject.optJSONArray(decode(12, (char) 0, 249).intern()).length(); i++) {

                                        restrictMajorIdSet.add(blePetDJsonObject.optJSONArray(decode(12, (char) 0, 249).intern()).getInt(i));
                                    }
                                }
                            }
                        }

                        if (statisticsDJsonObject.has(thresholdsKey)) {
                            final JSONObject bleStatProfileDJsonObject = statisticsDJsonObject.getJSONObject(thresholdsKey);

                            config.getFenronorDefaultConfig().getOperational().statistics.thresholds.firstThreshold =
                                    bleStatProfileDJsonObject.optInt(decode(7, (char) 0, 183).intern(),
                                            config.getFenronorDefaultConfig().getOperational().statistics.thresholds.firstThreshold);
                            config.getFenronorDefaultConfig().getOperational().statistics.thresholds.secondThreshold =
                                    bleStatProfileDJsonObject.optInt(decode(12, '\ud9ba', 190).intern(),
                                            config.getFenronorDefaultConfig().getOperational().statistics.thresholds.secondThreshold);
                            config.getFenronorDefaultConfig().getOperational().statistics.thresholds.thirdThreshold =
                                    bleStatProfileDJsonObject.optInt(decode(7, (char) 0, 202).intern(),
                                            config.getFenronorDefaultConfig().getOperational().statistics.thresholds.thirdThreshold);
                            config.getFenronorDefaultConfig().getOperational().statistics.thresholds.fourthThreshold =
                                    bleStatProfileDJsonObject.optInt(decode(12, (char) 0, 209).intern(),
                                            config.getFenronorDefaultConfig().getOperational().statistics.thresholds.fourthThreshold);

                        }
                    }

                    if (jedaiSettings.has(decode(9, '\uc375', 261).intern())) {
                        final JSONObject periodicDJsonObject = jedaiSettings.getJSONObject(decode(9, '\uc375', 261).intern());

                        config.getFenronorDefaultConfig().getOperational().periodic.enabled =
                                periodicDJsonObject.optBoolean(decode(6, (char) 0, 110).intern(),
                                        config.getFenronorDefaultConfig().getOperational().periodic.isEnabled());

                        if (periodicDJsonObject.has(reportKey)) {

                            final JSONObject periodicReportDJsonObject = periodicDJsonObject.getJSONObject(reportKey);
                            if (periodicReportDJsonObject.has(primaryKey)) {
                                final JSONObject periodicPrimaryDJsonObject = periodicReportDJsonObject.getJSONObject(primaryKey);
                                config.getFenronorDefaultConfig().getOperational().periodic.reports.primary.url =
                                        periodicPrimaryDJsonObject.optString(urlKey,
                                                config.getFenronorDefaultConfig().getOperational().periodic.reports.primary.url);
                                config.getFenronorDefaultConfig().getOperational().periodic.reports.primary.firstLimit =
                                        periodicPrimaryDJsonObject.optInt(firstLimitKey,
                                                config.getFenronorDefaultConfig().getOperational().periodic.reports.primary.firstLimit);
                                config.getFenronorDefaultConfig().getOperational().periodic.reports.primary.secondLimit =
                                        periodicPrimaryDJsonObject.optInt(secondLimitKey,
                                                config.getFenronorDefaultConfig().getOperational().periodic.reports.primary.secondLimit);
                                config.getFenronorDefaultConfig().getOperational().periodic.reports.primary.interval =
                                        periodicPrimaryDJsonObject.optInt(intervalKey,
                                                config.getFenronorDefaultConfig().getOperational().periodic.reports.primary.interval);
                                config.getFenronorDefaultConfig().getOperational().periodic.reports.primary.active =
                                        periodicPrimaryDJsonObject.optBoolean(activeKey,
                                                config.getFenronorDefaultConfig().getOperational().periodic.reports.primary.isActive());
                            }

                            if (periodicReportDJsonObject.has(secondaryKey)) {

                                final JSONObject blePeriodicTestDJsonObject = periodicReportDJsonObject.getJSONObject(secondaryKey);

                                config.getFenronorDefaultConfig().getOperational().periodic.reports.secondary.url =
                                        blePeriodicTestDJsonObject.optString(urlKey,
                                                config.getFenronorDefaultConfig().getOperational().periodic.reports.secondary.url);
                                config.getFenronorDefaultConfig().getOperational().periodic.reports.secondary.active =
                                        blePeriodicTestDJsonObject.optBoolean(activeKey,
                                                config.getFenronorDefaultConfig().getOperational().periodic.reports.secondary.isActive());
                            }
                            if (periodicReportDJsonObject.has(thresholdsKey)) {

                                final JSONObject bleStatProfileDJsonObject = periodicReportDJsonObject.getJSONObject(thresholdsKey);

                                config.getFenronorDefaultConfig().getOperational().periodic.thresholds.firstThreshold =
                                        bleStatProfileDJsonObject.optInt(decode(7, (char) 0, 183).intern(),
                                                config.getFenronorDefaultConfig().getOperational().periodic.thresholds.firstThreshold);
                                config.getFenronorDefaultConfig().getOperational().periodic.thresholds.secondThreshold =
                                        bleStatProfileDJsonObject.optInt(decode(12, '\ud9ba', 190).intern(),
                                                config.getFenronorDefaultConfig().getOperational().periodic.thresholds.secondThreshold);
                                config.getFenronorDefaultConfig().getOperational().periodic.thresholds.thirdThreshold =
                                        bleStatProfileDJsonObject.optInt(decode(7, (char) 0, 202).intern(),
                                                config.getFenronorDefaultConfig().getOperational().periodic.thresholds.thirdThreshold);
                                config.getFenronorDefaultConfig().getOperational().periodic.thresholds.fourthThreshold =
                                        bleStatProfileDJsonObject.optInt(decode(12, (char) 0, 209).intern(),
                                                config.getFenronorDefaultConfig().getOperational().periodic.thresholds.fourthThreshold);

                            }
                        }
                    }


                    if (jedaiSettings.has(decode(11, '\u516a', 270).intern())) {
                        final JSONObject userProfileDJsonObject = jedaiSettings.getJSONObject(decode(11, '\u516a', 270).intern());

                        config.getFenronorDefaultConfig().getOperational().getUserProfile().active =
                                userProfileDJsonObject.optBoolean(activeKey,
                                        config.getFenronorDefaultConfig().getOperational().getUserProfile().isActive());

                        if (userProfileDJsonObject.has(reportKey)) {

                            final JSONObject userProfileReportDJsonObject = userProfileDJsonObject.getJSONObject(reportKey);
                            config.getFenronorDefaultConfig().getOperational().getUserProfile().getReport().url =
                                    userProfileReportDJsonObject.optString(urlKey,
                                            config.getFenronorDefaultConfig().getOperational().getUserProfile().getReport().getUrl());

                            config.getFenronorDefaultConfig().getOperational().getUserProfile().getReport().firstLimit =
                                    userProfileReportDJsonObject.optInt(firstLimitKey,
                                            config.getFenronorDefaultConfig().getOperational().getUserProfile().getReport().firstLimit);
                            config.getFenronorDefaultConfig().getOperational().getUserProfile().getReport().secondLimit =
                                    userProfileReportDJsonObject.optInt(secondLimitKey,
                                            config.getFenronorDefaultConfig().getOperational().getUserProfile().getReport().secondLimit);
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

                        config.getFenronorDefaultConfig().getOperational().geoFencing.active =
                                geoFencingDJsonObject.optBoolean(activeKey,
                                        config.getFenronorDefaultConfig().getOperational().geoFencing.isActive());

                        if (geoFencingDJsonObject.has(reportKey)) {

                            final JSONObject geoFencingBatchDJsonObject = geoFencingDJsonObject.getJSONObject(reportKey);

                            config.getFenronorDefaultConfig().getOperational().geoFencing.report.url =
                                    geoFencingBatchDJsonObject.optString(urlKey,
                                            config.getFenronorDefaultConfig().getOperational().geoFencing.report.url);
                            config.getFenronorDefaultConfig().getOperational().geoFencing.report.firstLimit =
                                    geoFencingBatchDJsonObject.optInt(firstLimitKey,
                                            config.getFenronorDefaultConfig().getOperational().geoFencing.report.firstLimit);
                            config.getFenronorDefaultConfig().getOperational().geoFencing.report.secondLimit =
                                    geoFencingBatchDJsonObject.optInt(secondLimitKey,
                                            config.getFenronorDefaultConfig().getOperational().geoFencing.report.secondLimit);
                            config.getFenronorDefaultConfig().getOperational().geoFencing.report.interval =
                                    geoFencingBatchDJsonObject.optInt(intervalKey,
                                            config.getFenronorDefaultConfig().getOperational().geoFencing.report.interval);
                            config.getFenronorDefaultConfig().getOperational().geoFencing.report.active =
                                    geoFencingBatchDJsonObject.optBoolean(activeKey,
                                            config.getFenronorDefaultConfig().getOperational().geoFencing.report.isActive());
                        }
                        final Set<String> weatherStations = config.getFenronorDefaultConfig().getOperational().geoFencing.weatherStations;

                        if (geoFencingDJsonObject.has(decode(24, '\u663b', 308).intern())) {

                            JSONArray jsonArray = geoFencingDJsonObject.getJSONArray(decode(24, '\u663b', 308).intern());
                            for (int i = 0; i < jsonArray.length(); i++) {

                                weatherStations.add(jsonArray.getString(i));
                            }
                        }
                    }

                    if (jedaiSettings.has(decode(12, '\ua9ed', 332).intern())) {
                        final JSONObject userScheduleDJsonObject = jedaiSettings.getJSONObject(decode(12, '\ua9ed', 332).intern());
                        config.getFenronorDefaultConfig().getOperational().getUserSchedule().active =
                                userScheduleDJsonObject.optBoolean(activeKey,
                                        config.getFenronorDefaultConfig().getOperational().getUserSchedule().isActive());

                        if (userScheduleDJsonObject.has(reportKey)) {

                            final JSONObject userScheduleReportDJsonObject = userScheduleDJsonObject.getJSONObject(reportKey);
                            config.getFenronorDefaultConfig().getOperational().getUserSchedule().getReport().url =
                                    userScheduleReportDJsonObject.optString(urlKey,
                                            config.getFenronorDefaultConfig().getOperational().getUserSchedule().getReport().getUrl());

                            config.getFenronorDefaultConfig().getOperational().getUserSchedule().getReport().firstLimit =
                                    userScheduleReportDJsonObject.optInt(firstLimitKey,
                                            config.getFenronorDefaultConfig().getOperational().getUserSchedule().getReport().firstLimit);
                            config.getFenronorDefaultConfig().getOperational().getUserSchedule().getReport().secondLimit =
                                    userScheduleReportDJsonObject.optInt(secondLimitKey,
                                            config.getFenronorDefaultConfig().getOperational().getUserSchedule().getReport().secondLimit);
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

                        config.getFenronorDefaultConfig().location.navigation.active =
                                navigationDJsonObject.optBoolean(activeKey,
                                        config.getFenronorDefaultConfig().location.navigation.isActive());
                        config.getFenronorDefaultConfig().location.navigation.url =
                                navigationDJsonObject.optString(urlKey,
                                        config.getFenronorDefaultConfig().location.navigation.url);
                        config.getFenronorDefaultConfig().location.navigation.firstValue =
                                navigationDJsonObject.optInt(decode(13, '\udfbf', 355).intern(),
                                        config.getFenronorDefaultConfig().location.navigation.firstValue);
                        config.getFenronorDefaultConfig().location.navigation.secondValue =
                                navigationDJsonObject.optInt(decode(16, (char) 0, 368).intern(),
                                        config.getFenronorDefaultConfig().location.navigation.secondValue);

                        config.getFenronorDefaultConfig().location.navigation.enabled =
                                navigationDJsonObject.optBoolean(decode(6, (char) 0, 110).intern(),
                                        config.getFenronorDefaultConfig().location.navigation.isEnabled());
                    }
                    if (locationDJsonObject.has(decode(6, (char) 0, 384).intern())) {
                        final JSONObject environmentsDJsonObject = locationDJsonObject.getJSONObject(decode(6, (char) 0, 384).intern());

                        config.getFenronorDefaultConfig().location.environments.interval =
                                environmentsDJsonObject.optInt(intervalKey,
                                        config.getFenronorDefaultConfig().location.environments.interval);
                        config.getFenronorDefaultConfig().location.environments.firstLimit =
                                environmentsDJsonObject.optInt(firstLimitKey,
                                        config.getFenronorDefaultConfig().location.environments.firstLimit);
                        config.getFenronorDefaultConfig().location.environments.secondLimit =
                                environmentsDJsonObject.optInt(secondLimitKey,
                                        config.getFenronorDefaultConfig().location.environments.secondLimit);
                    }
                    if (locationDJsonObject.has(decode(11, '\u140d', 390).intern())) {
                        final JSONObject geoFencingDJsonObject = locationDJsonObject.getJSONObject(decode(11, '\u140d', 390).intern());
                        config.getFenronorDefaultConfig().location.geoFencing.active =
                                geoFencingDJsonObject.optBoolean(activeKey,
                                        config.getFenronorDefaultConfig().location.geoFencing.isActive());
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
