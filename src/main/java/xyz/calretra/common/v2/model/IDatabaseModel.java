package xyz.calretra.common.v2.model;

/**
 * Marks a class that a database helper may keep as a table.
 */
public interface IDatabaseModel {
}
