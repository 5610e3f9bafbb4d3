/*
 * Base for reportable events that carries an event enum and takes the event code from it,
 * returning an empty string when the event is null.
 */
package xyz.calretra.common.v2.analyse.model;

import xyz.calretra.common.v2.model.IBaseEventModel;
import xyz.calretra.common.v2.model.IBaseMacrosMappingModel;
import xyz.calretra.common.v2.model.IDeepCopyModel;

public abstract class IBaseEventReportModel extends IBaseMacrosMappingModel implements IDeepCopyModel, IBaseEventModel {

    public final IStringEventEnum event;

    public IBaseEventReportModel(IStringEventEnum event) {
        this.event = event;
    }

    @Override
    public String getEventCode() {
        return event != null ? event.getEventCode() : "";
    }
}
