package xyz.calretra.common.v2.model;

public interface IBaseEventModel {
    String getEventCode();
}
