/*
 * Client renderer for the rewinder mob. The constructor bakes the model part registered under
 * ExampleMod.REWINDER_LAYER and wraps it in RewinderModel, and m_5478_ names one fixed texture for
 * every rewinder. The model keeps the baked child named "body", which createBodyLayer defines, so
 * the layer registered for REWINDER_LAYER must contain that child or construction fails. Posing
 * does nothing, so the body never animates.
 */
package com.example.examplemod;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class RewinderRenderer extends MobRenderer<RewinderEntity, RewinderRenderer.RewinderModel> {
    private static final ResourceLocation TEXTURE = new ResourceLocation(ExampleMod.MODID, "textures/entity/rewinder.png");

    public RewinderRenderer(EntityRendererProvider.Context context) {
        // 0.4F is the shadow radius handed to MobRenderer.
        super(context, new RewinderModel(context.m_174023_(ExampleMod.REWINDER_LAYER)), 0.4F);
    }

    @Override
    public ResourceLocation m_5478_(RewinderEntity entity) {
        return TEXTURE;
    }

    public static class RewinderModel extends EntityModel<RewinderEntity> {
        private final ModelPart body;

        public RewinderModel(ModelPart root) {
            this.body = root.m_171324_("body");
        }

        // One cube the rewinder's size, 0.8 blocks (12.8 pixels) each way, standing on the ground at y 24.
        public static LayerDefinition createBodyLayer() {
            MeshDefinition mesh = new MeshDefinition();
            mesh.m_171576_().m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0)
                    .m_171481_(-6.4F, 11.2F, -6.4F, 12.8F, 12.8F, 12.8F), PartPose.f_171404_);
            // 64 by 32 is the texture size that the cube's UVs, starting at 0,0, are laid out in.
            return LayerDefinition.m_171565_(mesh, 64, 32);
        }

        @Override
        public void m_6973_(RewinderEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        }

        @Override
        public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
            // Draws only the body part, passing light, overlay and colour through unchanged.
            body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }
}
