/*
 * Holds the full configuration reply: update, request address, statistics, per-space strategy,
 * default template and request-rule sections, each except requestRule paired with an MD5 string.
 * merge copies every non-null annotated field from a newer model into this one and writes the
 * matching JSON member through putJsonValue, so mJsonSrc follows the merged data. deepCopy relies
 * on this, because it rebuilds the model from mJsonSrc. computeStatisticsMD5 hashes the statistics
 * event array and falls back to a hash of "DEFAULT".
 */
package xyz.calretra.ad.model.impl.resp.cfg.root;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.List;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.requrl.RequestUrlModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.statistics.StatisticsModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.strategy.StrategyModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.strategy.filter.StrategyFilterModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.temp.TemplateModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.update.UpdateModel;
import xyz.calretra.common.v2.encrypt.impl.MD5Util;
import xyz.calretra.common.v2.model.IDeepCopyModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;
import xyz.calretra.common.v2.tool.json.JsonUtil;
import xyz.calretra.common.v2.tool.reflect.ReflectUtil;

public class ConfigResponseModel extends ASNPJsonResponseModel implements IDeepCopyModel {

    @JsonParseNode(key = "update")
    public UpdateModel update;

    @JsonParseNode(key = "updateMD5")
    public String updateMD5;

    /**
     * 广告请求地址配置
     */
    @JsonParseNode(key = "requestUrl")
    public RequestUrlModel requestUrl;

    /**
     * 广告请求地址配置MD5
     */
    @JsonParseNode(key = "requestUrlMD5")
    public String requestUrlMD5;

    /**
     * 统计配置
     */
    @JsonParseNode(key = "statistics")
    public StatisticsModel statistics;

    /**
     * 统计配置MD5
     */
    @JsonParseNode(key = "statisticsMD5")
    public String statisticsMD5;

    /**
     * 广告位策略
     */
    @JsonParseNode(key = "spaceStrategy")
    public List<StrategyModel> spaceStrategy;

    /**
     * 广告位策略MD5
     */
    @JsonParseNode(key = "spaceStrategyMD5")
    public String spaceStrategyMD5;

    /**
     * 模板MD5
     */
    @JsonParseNode(key = "templateMD5")
    public String templateMD5;

    /**
     * 模板
     */
    @JsonParseNode(key = "defTemplate")
    public List<TemplateModel> defTemplate;

    @JsonParseNode(key = "requestRule")
    public List<StrategyFilterModel> requestRule;

    public ConfigResponseModel(String responseContent) {
        super(responseContent);
    }

    @Override
    public ConfigResponseModel deepCopy() {
        // Copies by reparsing mJsonSrc rather than cloning fields, so a field assigned directly
        // without putJsonValue does not reach the copy.
        return new ConfigResponseModel(mJsonSrc);
    }

    /**
     * Updates this model in place and returns this. Each JsonParseNode field that is non-null in
     * newCfgModel replaces the current field and its JSON member. A null field in newCfgModel
     * leaves the current value, so a reply holding only statistics keeps the existing update,
     * requestUrl and other sections.
     */
    public ConfigResponseModel merge(ConfigResponseModel newCfgModel) {
        List<Field> fieldList = ReflectUtil.getAllFields(getClass());
        if (!fieldList.isEmpty()) {
            for (Field field : fieldList) {
                //判断当前字段是否为JsonParse解析类型
                if (ReflectUtil.isAnnotationType(field, JsonParseNode.class)) {
                    //获当前字段的值，用于更新
                    Object newFieldValue = ReflectUtil.getFieldValue(newCfgModel, field);
                    if (newFieldValue != null) {

                        JsonParseNode jsonParseField = field.getAnnotation(JsonParseNode.class);
                        if (jsonParseField != null) {
                            String updateKeyName = jsonParseField.key();
                            // The value is read from newCfgModel's JSON under the annotation key,
                            // not taken from the parsed field, so the stored JSON keeps the
                            // reply's own form.
                            Object updateValue = JsonUtil.getObject(newCfgModel.mJsonObject, updateKeyName);
                            // When the key is absent from newCfgModel's JSON, the value is null
                            // and putJsonValue skips it, so only the field changes below.
                            putJsonValue(updateKeyName, updateValue);
                        }
                        ReflectUtil.setFieldValue(this, field, newFieldValue);
                    }
                }
            }
        }

        return this;
    }

    /**
     * 值更新
     */
    public final void putJsonValue(String keyName, Object value) {
        // A null value is ignored, so this method never clears an existing JSON entry.
        if (value != null) {
            JsonUtil.updateJSONValue(mJsonObject, keyName, value);
            // mJsonSrc is regenerated after each put so that it matches mJsonObject, which
            // deepCopy reparses.
            mJsonSrc = mJsonObject.toString();
        }
    }

    /**
     * 计算statisticsMD5
     */
    public String computeStatisticsMD5() {
        // Hash of the literal "DEFAULT", returned when statistics or its events are null or when
        // the event array text is empty.
        String retMD5 = MD5Util.md5("DEFAULT");

        if (statistics != null && statistics.getEvents() != null) {
            String statisticsStr = statistics.toJsonString();
            // Only the "event" array of the serialized statistics is hashed, so changes to other
            // statistics members leave the result unchanged.
            String eventJSONArrayStr = JsonUtil.getJSONArrayString(statisticsStr, "event");
            if (!TextUtils.isEmpty(eventJSONArrayStr)) {
                retMD5 = MD5Util.md5(eventJSONArrayStr);
            }
        }

        return retMD5;
    }

    public List<StrategyFilterModel> getRequestRule() {
        return requestRule;
    }

    public RequestUrlModel getRequestUrl() {
        return requestUrl;
    }

    public String getRequestUrlMD5() {
        return requestUrlMD5;
    }

    public StatisticsModel getStatistics() {
        return statistics;
    }

    public String getStatisticsMD5() {
        return statisticsMD5;
    }

    public List<StrategyModel> getSpaceStrategy() {
        return spaceStrategy;
    }

    public String getSpaceStrategyMD5() {
        return spaceStrategyMD5;
    }

    public String getTemplateMD5() {
        return templateMD5;
    }

    public List<TemplateModel> getDefTemplate() {
        return defTemplate;
    }

    public UpdateModel getUpdate() {
        return update;
    }

    public String getUpdateMD5() {
        return updateMD5;
    }
}
