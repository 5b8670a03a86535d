/*
 * Adapts a stored Config into a no-argument function whose invoke passes it to
 * ConfigResolver.resolve on every call.
 */
package config;

import typesystem.Config;

import kotlin.jvm.functions.Function0;

class ValueInvoker implements Function0 {

    private final Config value;

    public ValueInvoker(Config value) {
        this.value = value;
    }

    @Override
    public Object invoke() {
        return ConfigResolver.resolve(value);
    }
}
