/*
 * Checks that PluginFactorySelector.findEnabledFactory walks its factories in list order and
 * returns the first one that is both enabled and applicable to the dependency asked for, or null
 * when none qualifies.
 */
package com.pelleza.plugins;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.List;

public class PluginFactorySelectorTest {

    @Test
    public void theFirstFactoryEnabledAndApplicableIsChosen() {
        Factory disabled = new Factory(false, "card");
        Factory otherDependency = new Factory(true, "bank");
        Factory first = new Factory(true, "card");
        Factory second = new Factory(true, "card");
        // The trailing braces create an anonymous subclass of the selector, built over the four
        // factories in this order.
        PluginFactorySelector<String, String, Factory> selector =
                new PluginFactorySelector<>(List.of(disabled, otherDependency, first, second)) { };

        // The disabled factory matches "card" but must be skipped; first and second both qualify,
        // and assertSame checks identity, so returning second would fail.
        assertSame(first, selector.findEnabledFactory("card"));
        assertSame(otherDependency, selector.findEnabledFactory("bank"));
        assertNull(selector.findEnabledFactory("wallet"));
    }

    private static final class Factory implements PluginFactory<String, String> {
        private final boolean enabled;
        private final String dependency;

        Factory(boolean enabled, String dependency) {
            this.enabled = enabled;
            this.dependency = dependency;
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }

        @Override
        public boolean isApplicable(String dependency) {
            // Applicable exactly when the asked dependency equals the one given at construction; a
            // null argument gives false.
            return this.dependency.equals(dependency);
        }
    }
}
