/*
 * Joins Component and Element and adds a getter returning a Config.
 */
package config;

import typesystem.Component;
import typesystem.Config;

import common.Element;

public interface ConfigHolder extends Component, Element {

    Config getConfig();

}
