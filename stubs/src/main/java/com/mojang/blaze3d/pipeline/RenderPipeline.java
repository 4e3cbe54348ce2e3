// Stand-in for Blaze3D's RenderPipeline: names how a sprite is drawn.
package com.mojang.blaze3d.pipeline;

public final class RenderPipeline {
}
