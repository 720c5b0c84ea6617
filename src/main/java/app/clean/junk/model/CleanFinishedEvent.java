package app.clean.junk.model;

/**
 * 已完成
 * */
public class CleanFinishedEvent {
}
