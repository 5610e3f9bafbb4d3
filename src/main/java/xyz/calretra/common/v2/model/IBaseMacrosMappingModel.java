package xyz.calretra.common.v2.model;

import java.util.Map;

/**
 * Supplies the values that replace the macros of a report template, keyed by macro.
 */
public abstract class IBaseMacrosMappingModel {
    public abstract Map<String, String> getMacrosReplaceMap();
}
