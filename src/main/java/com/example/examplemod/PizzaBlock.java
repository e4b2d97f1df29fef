/*
 * A Block subclass with no behaviour of its own beyond the properties it is given.
 */
package com.example.examplemod;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class PizzaBlock extends Block {
    public PizzaBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
