/*
 * Immutable record of one entity drop: the entity class and display name, the item given as an
 * owner class and field, minimum and maximum amounts, chance and condition as text, a VariantGate,
 * and an evidence string.
 */
package com.pellavo.neiresources.compat.hbm;

public final class HBMEntityDropEntry {
    public final String id, entityClassName, entityDisplayName, itemOwner, itemField, chanceText, conditionText, evidence;
    public final int minAmount, maxAmount;
    public final HBMManualData.VariantGate variantGate;
    public HBMEntityDropEntry(String id,String entityClassName,String entityDisplayName,String itemOwner,String itemField,int minAmount,int maxAmount,String chanceText,String conditionText,HBMManualData.VariantGate variantGate,String evidence){this.id=id;this.entityClassName=entityClassName;this.entityDisplayName=entityDisplayName;this.itemOwner=itemOwner;this.itemField=itemField;this.minAmount=minAmount;this.maxAmount=maxAmount;this.chanceText=chanceText;this.conditionText=conditionText;this.variantGate=variantGate;this.evidence=evidence;}
}
