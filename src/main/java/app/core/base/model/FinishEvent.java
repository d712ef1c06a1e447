package app.core.base.model;

/**
 * Sticky EventBus event that lets FinishActivity play its exit animation and close the task.
 */
public class FinishEvent {
}
