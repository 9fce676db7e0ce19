/*
 * Holds a description and a throwable set through chainable setters that return the same instance,
 * along with the time the instance was created.
 */
package in.dortarix.godel.analytics;

import java.util.Date;

public class ExceptionTracker {

	String description;
	Throwable throwable;
	Date at;

	/**
	 * The timestamp is taken once, here, so getTimeStamp reports when this object was built.
	 */
	public ExceptionTracker() {
		this.at = new Date();
	}

	public String getDescription() {
		return description;
	}

	public ExceptionTracker setDescription(String description) {
		this.description = description;
		return this;
	}

	public Throwable getThrowable() {
		return throwable;
	}

	public ExceptionTracker setThrowable(Throwable throwable) {
		this.throwable = throwable;
		return this;
	}

	public Date getTimeStamp() {
		return at;
	}

}
