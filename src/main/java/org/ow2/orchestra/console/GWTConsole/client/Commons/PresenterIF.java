package org.ow2.orchestra.console.GWTConsole.client.Commons;

/**
 * Base of every presenter: it binds its view, adds its handlers, sets the debug ids of its
 * widgets and removes its handlers when it is destroyed.
 */
public abstract class PresenterIF {

	/**
	 * Affects the given view to the presenter
	 * @param view the view of the presenter
	 */
	protected abstract void bindingView(Object view);

	/**
	 * Adds the handlers of the presenter
	 */
	protected abstract void addListeners();

	/**
	 * Sets the debug ids of the view's widgets
	 */
	protected abstract void setDebugID();

	/**
	 * Removes what the presenter registered, so it no longer reacts to events
	 */
	public abstract void destroy();
}
