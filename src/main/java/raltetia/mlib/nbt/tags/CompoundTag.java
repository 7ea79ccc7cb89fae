package raltetia.mlib.nbt.tags;

public class CompoundTag {

}
