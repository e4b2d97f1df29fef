// Stand-in for IConfigSpec.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.*;

public interface IConfigSpec<T extends IConfigSpec<T>> {
    void acceptConfig(Config data);
}
