package models;

/**
 * One video of the channel's list, as OnlineVolleyCallRequest reads it from the API answer.
 */
public class FlickerPhoto {
	private String id;
	private String title;
	private String description;
	private String duration;
	private String thumbUrl;

	public FlickerPhoto(String id, String title, String description, String duration, String thumbUrl) {
		this.id = id;
		this.title = title;
		this.description = description;
		this.duration = duration;
		this.thumbUrl = thumbUrl;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getDuration() {
		return duration;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}
}
